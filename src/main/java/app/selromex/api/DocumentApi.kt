package app.selromex.api

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexError

interface DocumentApi {
    /**
     * Reads the VIN on a base64 image; success delivers null when none was read.
     */
    fun readVin(
        base64Image: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (String?) -> Unit
    )

    /**
     * Marks the image as deleted.
     */
    fun deleteImage(
        imageId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * Unlike the other calls, onFailure carries no error code.
     */
    fun uploadDocument(
        deviceId: String,
        filename: String,
        base64Image: String,
        onFailure: () -> Unit,
        onSuccess: () -> Unit
    )

    fun attachDocumentImage(
        selromexId: String,
        image: ImageDataTmp,
        base64Image: String,
        companionImageId: String?,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * Success delivers whether the photo is valid and, for an invalid one, a SelromexCode. angle is
     * supplied by the caller.
     */
    fun checkDocument(
        base64Image: String,
        angle: Int,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (Boolean, SelromexError.SelromexCode?) -> Unit
    )
}
