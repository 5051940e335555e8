/*
 * Implements the repair calls over the network with ApiManager. Creating a damage takes two
 * requests in sequence: the base64 image is uploaded to S3 first, and the damage record is posted
 * only after that upload succeeds. Editing and deleting each take one request. Both turn the
 * server's returned list into SelromexRepairCost objects through the shared toRepairCosts
 * extension. Every request gets its device argument from
 * SelromexSdk.shared.currentCompanionManager?.altoIsLocal(), which is null when no companion
 * manager is set.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiCreateDamage
import ai.selromex.tcheksdk.data.api.ApiDeleteDamage
import ai.selromex.tcheksdk.data.api.ApiEditDamage
import ai.selromex.tcheksdk.data.api.ApiImage
import ai.selromex.tcheksdk.data.api.ApiImage_Data
import ai.selromex.tcheksdk.data.api.ApiImage_Data_Metadata
import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.data.api.ApiSeverityVehicleParts
import ai.selromex.tcheksdk.data.api.ApiUploadImage
import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import ai.selromex.tcheksdk.domain.SelromexDamageSeverity
import ai.selromex.tcheksdk.domain.SelromexError.ApiCode
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.sdk.SelromexSdk
import app.damage.DamageLocations
import app.selromex.api.RepairApi

/**
 * Implémente [RepairApi] avec l'API réseau
 */
internal class DamageRepository(private val api: ApiManager) : RepairApi {

    /**
     * A null list gives an empty list, so edit and delete callers always receive a non-null list.
     * Otherwise each entry maps one to one, and the order is kept.
     */
    private fun List<ApiSeverityVehicleParts>?.toRepairCosts(): List<SelromexRepairCost> {
        return if (this == null) {
            emptyList()
        } else {
            map { source ->
                val severity = try {
                    // valueOf throws for a name that is not a SelromexDamageSeverity entry. Such
                    // unknown severities become SEV0 instead of failing the whole list.
                    SelromexDamageSeverity.valueOf(source.severity)
                } catch (e: IllegalArgumentException) {
                    null
                } ?: SelromexDamageSeverity.SEV0
                // If the mapper returns null for a location, it falls back to OTHER. costType,
                // cost and severityType are copied unchanged.
                val location =
                    DamageLocations.mapper.toLocation(source.location) ?: SelromexDamageLocation.OTHER
                SelromexRepairCost(
                    costType = source.costType,
                    cost = source.cost,
                    severity = severity,
                    severityType = source.severityType,
                    location = location
                )
            }
        }
    }

    /**
     * uploadDamage runs only from the S3 success callback, so no damage record is created when the
     * image upload fails. Both requests share the same onFailure, so the caller cannot tell which
     * step failed. onSuccess is handed only to the second request.
     */
    override fun createRepair(
        selromexId: String,
        x: Float,
        y: Float,
        vehicleParts: List<Int>?,
        description: String?,
        type: String,
        width: Float,
        height: Float,
        photoSide: String?,
        image: ImageDataTmp,
        base64Image: String,
        typeImage: String?,
        onFailure: (ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        // This local function captures the parameters of createRepair. It is defined here but
        // called only after the S3 upload succeeds.
        fun uploadDamage() {
            // Metadata is built only when the image has an angle. Otherwise the metadata passed to
            // ApiImage_Data is null.
            val metadataTmp = image.angle?.let { angle ->
                ApiImage_Data_Metadata(angle = angle.toInt())
            }

            val apiMetadata: ApiImage_Data_Metadata? = metadataTmp

            // The image size is sent as an untyped map under the keys "width" and "height".
            val imageWidth = image.width
            val imageHeight = image.height
            // The name is the filename, the same value sent as name in the S3 upload. Enum
            // ordinals are sent, so reordering those enums changes what the server receives.
            val apiImage = ApiImage(
                name = image.filename,
                data = ApiImage_Data(
                    mapOf("width" to imageWidth, "height" to imageHeight),
                    apiMetadata
                ),
                type = image.typeImage.ordinal,
                typeExterior = image.typeExterior?.ordinal,
                typeInterior = image.typeInterior?.ordinal,
                typeAdditional = image.typeAdditional?.ordinal,
            )

            // The device value is passed as the second positional argument, between the request
            // body and the callbacks.
            api.createDamage(
                ApiCreateDamage(
                    selromexId = selromexId,
                    centerX = x,
                    centerY = y,
                    svgLocationArray = vehicleParts,
                    location = description,
                    type = type,
                    width = width,
                    height = height,
                    severityDamage = photoSide,
                    image = apiImage,
                    userPtr = typeImage
                ),
                SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
                onFailure,
                onSuccess
            )
        }

        // The S3 object gets the same filename that later appears as the damage image name, which
        // links the two requests. No deviceId is sent here.
        api.imageUploadToS3(
            uploadImage = ApiUploadImage(
                selromexId = selromexId,
                name = image.filename,
                deviceId = null,
                b64 = base64Image
            ),
            onFailure = onFailure,
            onSuccess = {
                uploadDamage()
            }
        )
    }

    /**
     * Here width is an Int?, while createRepair takes a Float. ApiEditDamage is built from
     * positional arguments, so their order must match its constructor.
     */
    override fun editDamage(
        selromexId: String,
        damageId: String,
        description: String?,
        photoSide: String?,
        width: Int?,
        vehicleParts: List<Int>?,
        typeImage: String?,
        onFailure: (ApiCode) -> Unit,
        onSuccess: (List<SelromexRepairCost>) -> Unit
    ) {
        api.editDamage(
            SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
            ApiEditDamage(
                selromexId,
                damageId,
                description,
                photoSide,
                width,
                vehicleParts,
                typeImage
            ),
            { apiError -> onFailure(apiError) },
            { result -> onSuccess(result.toRepairCosts()) },
        )
    }

    /**
     * Works the same way as editDamage. The server's repair-cost list is converted and passed to
     * onSuccess, and API errors go to onFailure unchanged.
     */
    override fun deleteDamage(
        selromexId: String,
        damageId: String,
        onFailure: (ApiCode) -> Unit,
        onSuccess: (List<SelromexRepairCost>) -> Unit
    ) {
        api.deleteDamage(
            deleteDamage = ApiDeleteDamage(selromexId, damageId),
            device = SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
            onFailure = { apiError -> onFailure(apiError) },
            onSuccess = { result -> onSuccess(result.toRepairCosts()) }
        )
    }
}
