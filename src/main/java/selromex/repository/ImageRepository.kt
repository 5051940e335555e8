/*
 * Sends document-image requests through ApiManager for DocumentApi callers: VIN reading, soft
 * deletion, S3 uploads, attaching an uploaded image to a record, and quality classification. Each
 * method builds a request object, gives apiManager a pair of callbacks and relays their outcome to
 * the caller's own onFailure or onSuccess, keeping no state between calls. Attaching an image is
 * the one case that chains requests: the S3 upload has to succeed before the image record is
 * created. Deletion and attachment also pass the current companion manager's altoIsLocal() value
 * to apiManager.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.data.api.ApiQualityImage
import ai.selromex.tcheksdk.data.api.ApiQualityImageResult_Data_Type
import ai.selromex.tcheksdk.data.api.ApiReadVin
import ai.selromex.tcheksdk.data.api.ApiUpdate
import ai.selromex.tcheksdk.data.api.ApiUpdate_Save
import ai.selromex.tcheksdk.data.api.ApiUploadImage
import ai.selromex.tcheksdk.data.api.ApiExternalImage
import ai.selromex.tcheksdk.data.api.ApiImage
import ai.selromex.tcheksdk.data.api.ApiImage_Data
import ai.selromex.tcheksdk.data.api.ApiImage_Data_Metadata
import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexError.ApiCode
import ai.selromex.tcheksdk.domain.SelromexError.SelromexCode
import ai.selromex.tcheksdk.sdk.SelromexSdk
import app.base.components.DebugLog
import app.selromex.api.DocumentApi
import kotlinx.serialization.json.JsonPrimitive

import java.util.Date

/**
 * Holds only the injected apiManager, and every request goes through it.
 */
class ImageRepository(private val apiManager: ApiManager) : DocumentApi {

    override fun readVin(
        base64Image: String,
        onFailure: (error: ApiCode) -> Unit,
        onSuccess: (imageDocumentWipUrl: String?) -> Unit
    ) {
        // The start and end lines carry Date() timestamps, so the request duration can be read
        // from the debug log; the URL passed to onSuccess may be null.
        DebugLog.d("$this-readVin-START: ${Date()}")
        val params = ApiReadVin(base64Image)
        apiManager.readVin(
            params,
            onFailure = {
                DebugLog.d("${this@ImageRepository}-readVin-onFailure-END: ${Date()}")
                onFailure(it)
            },
            onSuccess = {
                DebugLog.d("${this@ImageRepository}-readVin-onSuccess-END: ${Date()}")
                onSuccess(it)
            }
        )
    }

    /**
     * The update returns nothing the caller needs, so the caller's onSuccess is passed straight
     * through.
     */
    override fun deleteImage(
        imageId: String,
        onFailure: (error: ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        // Flags the image row as deleted
        val apiParams = ApiUpdate(
            imageId,
            "Images",
            listOf(
                ApiUpdate_Save(
                    "isDeleted",
                    JsonPrimitive(true)
                )
            )
        )
        // device is null when no companion manager is current.
        apiManager.update(
            update = apiParams,
            device = SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
            onFailure = { apiError -> onFailure(apiError) },
            onSuccess = onSuccess
        )
    }

    /**
     * Sends a deviceId with no selromexId, the reverse of attachDocumentImage. Any error detail from
     * the upload is dropped because this onFailure takes no argument.
     */
    override fun uploadDocument(
        deviceId: String,
        filename: String,
        base64Image: String,
        onFailure: () -> Unit,
        onSuccess: () -> Unit
    ) {
        DebugLog.d("$this: uploadToS3")
        // Argument order is selromexId, filename, deviceId, base64Image, matching the call in
        // attachDocumentImage.
        val params = ApiUploadImage(null, filename, deviceId, base64Image)

        apiManager.imageUploadToS3(
            params,
            onFailure = {
                onFailure()
            },
            onSuccess = {
                onSuccess()
            }
        )
    }

    /**
     * Runs two requests in sequence: if the S3 upload fails, addExternalImage is never sent and
     * the upload error goes to onFailure. An ApiCode from either request reaches the same
     * onFailure, so the caller cannot tell which step failed.
     */
    override fun attachDocumentImage(
        selromexId: String,
        image: ImageDataTmp,
        base64Image: String,
        companionImageId: String?,
        onFailure: (error: ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        // Here selromexId is set and the device id is left null.
        val params = ApiUploadImage(selromexId, image.filename, null, base64Image)
        // The image types are sent as enum ordinals, so reordering the constants of those enums
        // changes the numbers the server receives; optional types that are null are sent as null.
        apiManager.imageUploadToS3(
            params,
            onFailure = {
                onFailure(it)
            },
            onSuccess = {
                val imageParams = ApiImage(
                    image.filename,
                    ApiImage_Data(
                        // image dimensions
                        mapOf(
                            "width" to image.width,
                            "height" to image.height
                        ),
                        image.angle?.let { ApiImage_Data_Metadata(it.toInt()) }
                    ),
                    image.typeImage.ordinal,
                    image.typeExterior?.ordinal,
                    image.typeInterior?.ordinal,
                    image.typeAdditional?.ordinal
                )
                val externalImageParams = ApiExternalImage(
                    selromexId,
                    imageParams,
                    companionImageId
                )

                apiManager.addExternalImage(
                    externalImageParams,
                    device = SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
                    onFailure = {
                        onFailure(it)
                    },
                    onSuccess = {
                        onSuccess()
                    }
                )
            }
        )
    }

    /**
     * A rejected photo is reported through onSuccess with false, not through onFailure, which is
     * kept for request errors; angle is only written to the log.
     */
    override fun checkDocument(
        base64Image: String,
        angle: Int,
        onFailure: (error: ApiCode) -> Unit,
        onSuccess: (validityPhoto: Boolean, selromexCode: SelromexCode?) -> Unit
    ) {
        DebugLog.d("$this-classification-angle: $angle, START: ${Date()}")
        val apiParams =
            ApiQualityImage(base64Image, null)

        apiManager.imageClassification(
            apiParams,
            onFailure = {
                DebugLog.d("${this@ImageRepository}-classification-onFailure-angle: $angle, END: ${Date()}")
                onFailure(it)
            },
            onSuccess = { result ->
                DebugLog.d("${this@ImageRepository}-classification-onSuccess-angle: $angle, END: ${Date()}")
                val notACar =
                    ApiQualityImageResult_Data_Type.fromCode(result.data.type) == ApiQualityImageResult_Data_Type.NotACar
                val quality = result.data.quality
                val qualityAboveMin = quality > 0.5

                DebugLog.d("${this@ImageRepository}-classification-onSuccess-result.data: ${result.data}")
                if (!notACar && qualityAboveMin) {
                    // A photo is accepted only when its type is not NotACar and quality is
                    // strictly above 0.5; for example, a car photo with quality 0.7 gives (true,
                    // null).
                    onSuccess(true, null)
                } else {
                    // NotACar is checked first, so a non-car photo with quality 0.9 gets
                    // PhotoNotACar, while a car photo with quality exactly 0.5 fails the strict
                    // test and gets PhotoBadQuality.
                    val errorCode = if (notACar) {
                        SelromexCode.PhotoNotACar
                    } else if (quality <= 0.5) {
                        SelromexCode.PhotoBadQuality
                    } else {
                        null
                    }
                    onSuccess(false, errorCode)
                }
            }
        )
    }
}
