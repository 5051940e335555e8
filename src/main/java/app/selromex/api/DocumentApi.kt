package app.selromex.api

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexError

interface DocumentApi {
    fun fetchDocumentUrl(
        checkId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (String) -> Unit
    )

    fun fetchDocumentStatus(
        vipId: String,
        onError: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * Unlike the other calls, onSuccess comes first here, and onFailure carries no error code.
     */
    fun uploadDocument(
        documentType: String,
        id: String,
        deviceId: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    )

    fun attachDocumentImage(
        documentId: String,
        documentPicture: ImageDataTmp,
        pictureFileName: String,
        pictureMimeType: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * Success delivers a Boolean paired with a SelromexCode. numberOfTries is supplied by the caller.
     */
    fun checkDocument(
        documentId: String,
        numberOfTries: Int,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (Boolean, SelromexError.SelromexCode) -> Unit
    )
}
