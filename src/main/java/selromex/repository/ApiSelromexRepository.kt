/*
 * Adapts the ScanApi calls to ApiManager requests and turns the server's results into domain
 * scans, with every outcome delivered through onFailure or onSuccess callbacks. A single scan is
 * loaded by fetchScan or loadSelromexForReport and goes through ApiManager.loadSelromex to the
 * companion's mapToScan. mapToScan first builds an id-keyed image dictionary, then resolves
 * damages against it (buildDamages), and finally derives the image lists (selectImagesForScan and
 * the external filter). The SDK singleton supplies the device UUID, the companion manager's
 * local-device and local-image flags, the API token and the cost settings list. Server timestamps
 * pass through parseDate, and most callers replace an unparseable value with the current time.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiCreateNewSelromex
import ai.selromex.tcheksdk.data.api.ApiCreateNewSelromex_Image
import ai.selromex.tcheksdk.data.api.ApiCreateNewSelromex_Image_Data
import ai.selromex.tcheksdk.data.api.ApiCreateNewSelromex_Image_Data_Metadata
import ai.selromex.tcheksdk.data.api.ApiDetection
import ai.selromex.tcheksdk.data.api.ApiLoadAllSelromex
import ai.selromex.tcheksdk.data.api.ApiLoadAllSelromexResult_Data
import ai.selromex.tcheksdk.data.api.ApiLoadSelromexResult
import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.data.api.ApiSeverityVehicleParts
import ai.selromex.tcheksdk.data.api.ApiUpdate
import ai.selromex.tcheksdk.data.api.ApiUpdate_Save
import ai.selromex.tcheksdk.data.api.ApiVehicle
import ai.selromex.tcheksdk.data.api.toDomainModel
import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.InternalSelromexScanType
import ai.selromex.tcheksdk.domain.SelromexCompany
import ai.selromex.tcheksdk.domain.SelromexCostSettings
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import ai.selromex.tcheksdk.domain.SelromexDamageLocationSort
import ai.selromex.tcheksdk.domain.SelromexDamagePrevious
import ai.selromex.tcheksdk.domain.SelromexDamageSeverity
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImage
import ai.selromex.tcheksdk.domain.SelromexImageMetadata
import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.domain.SelromexImageTypeAdditional
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.domain.SelromexImageTypeInterior
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.domain.SelromexReport
import ai.selromex.tcheksdk.domain.SelromexReportClientInfo
import ai.selromex.tcheksdk.domain.SelromexRoi
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.SelromexScanLite
import ai.selromex.tcheksdk.domain.SelromexScanStatus
import ai.selromex.tcheksdk.domain.SelromexScanType
import ai.selromex.tcheksdk.domain.SelromexThirdPartyReport
import ai.selromex.tcheksdk.domain.SelromexThirdPartyStatus
import ai.selromex.tcheksdk.domain.SelromexUser
import ai.selromex.tcheksdk.domain.SelromexVehicle
import ai.selromex.tcheksdk.domain.locationSortAntiClockWise
import ai.selromex.tcheksdk.domain.locationSortClockWise
import ai.selromex.tcheksdk.sdk.SelromexSdk
import app.selromex.api.ScanApi
import app.damage.DamageLocations
import kotlinx.serialization.json.JsonPrimitive
import app.base.components.DebugLog

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements ScanApi on top of ApiManager. Every result is delivered through callbacks, and the
 * device, token, companion and cost-settings state is read from SelromexSdk.shared.
 */
class ApiSelromexRepository(internal val apiManager: ApiManager) : ScanApi {

    /**
     * Builds one ApiCreateNewSelromex from the temporary images and sends it with
     * createNewSelromex. The id the server returns goes to onSuccess. Each image's size is sent as
     * a map with "width" and "height" keys. The creation date is sent as dateFirstPicture, ref as
     * userPtr and note as immatriculation. A device UUID must already be known; without it no
     * request is made and onFailure gets TokenInvalid.
     */
    override fun uploadScan(
        creationDate: Date,
        imageDataTmpArray: List<ImageDataTmp>,
        ref: String?,
        note: String?,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (String) -> Unit
    ) {
        // The elvis branch sees the result of also, which is the UUID itself, so the failure
        // branch runs only when deviceUUID is null. It never runs because of anything the request
        // does.
        SelromexSdk.shared.deviceUUID?.also {
            // metadata is sent only when the image has an angle, and the angle is converted to Int
            // with toInt().
            val array = imageDataTmpArray.map { imageDataTmp ->
                ApiCreateNewSelromex_Image(
                    name = imageDataTmp.filename,
                    data = ApiCreateNewSelromex_Image_Data(
                        size = mapOf(
                            "width" to imageDataTmp.width,
                            "height" to imageDataTmp.height
                        ),
                        metadata = imageDataTmp.angle?.let { angle ->
                            ApiCreateNewSelromex_Image_Data_Metadata(
                                angle = angle.toInt()
                            )
                        }
                    )
                )
            }
            // The non-null device UUID from the enclosing also becomes deviceId.
            val newSelromex = ApiCreateNewSelromex(
                deviceId = it,
                dateFirstPicture = creationDate,
                images = array,
                userPtr = ref,
                immatriculation = note
            )
            // Both lambdas only forward to the caller's callbacks, so the caller sees ApiManager's
            // error codes unchanged.
            apiManager.createNewSelromex(
                createNewSelromex = newSelromex,
                onFailure = { apiError: SelromexError.ApiCode -> onFailure(apiError) },
                onSuccess = { newSelromexId: String -> onSuccess(newSelromexId) }
            )
        } ?: onFailure(SelromexError.ApiCode.TokenInvalid)
    }

    /**
     * Loads one scan and maps it with includeDeleted set to true, so deleted damages stay in
     * damagesAuto and damagesNotAuto. When mapToScan returns null because the scan type is not
     * recognised, the caller gets SelromexNotExist rather than a scan.
     */
    override fun fetchScan(selromexId: String, onFailure: (SelromexError.ApiCode) -> Unit, onSuccess: (SelromexScan) -> Unit) {
        // When there is no companion manager, images are treated as remote and the device passed
        // below is null.
        val imageIsLocal = SelromexSdk.shared.currentCompanionManager?.imageIsLocal() ?: false
        DebugLog.v("$this: loadSelromexForFastTrack-selromexId: $selromexId, imageIsLocal: $imageIsLocal")
        // onSuccess returns Unit, and also hands back the non-null scan, so the SelromexNotExist
        // branch is reached only when mapToScan returns null.
        apiManager.loadSelromex(
            selromexId = selromexId,
            device = SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
            imageIsLocal = imageIsLocal,
            onFailure = { apiCode: SelromexError.ApiCode ->
                DebugLog.v("$this-loadSelromexForFastTrack-apiError: $apiCode")
                onFailure.invoke(apiCode)
            },
            onSuccess = { result: ApiLoadSelromexResult ->
                mapToScan(this, result, true)?.also(onSuccess) ?: SelromexError.ApiCode.SelromexNotExist
                    .also(onFailure)
            }
        )
    }

    /**
     * Cancelling is a soft delete: the Selromex record is updated with isDeleted set to true rather
     * than removed.
     */
    override fun cancelScan(selromexId: String, onFailure: (SelromexError.ApiCode) -> Unit, onSuccess: () -> Unit) {
        // The update names the object by id and type "Selromex" and saves a single key, so no
        // other field of the record is touched.
        val isDeletedUpdate = ApiUpdate(
            objectId = selromexId,
            type = "Selromex",
            `save` = listOf(
                ApiUpdate_Save(
                    key = "isDeleted",
                    value = JsonPrimitive(true)
                )
            )
        )
        // The companion's local device is passed when there is one, so the update can be routed to
        // it. Otherwise device is null.
        apiManager.update(
            device = SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
            update = isDeletedUpdate,
            onFailure = onFailure,
            onSuccess = onSuccess
        )
    }

    /**
     * Lists scans one page at a time. skip is page * limit, so pages count from zero: page 0 with
     * limit 20 skips 0, and page 2 skips 40. Results whose type SelromexScanType.fromType does not
     * recognise are dropped, so a page can hold fewer than limit entries even when the server
     * returned limit rows.
     */
    override fun listScans(
        type: SelromexScanType?,
        deviceId: String?,
        search: String?,
        limit: Int,
        page: Int,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexScanLite>) -> Unit
    ) {
        val imageIsLocal = SelromexSdk.shared.currentCompanionManager?.imageIsLocal() ?: false
        DebugLog.v("$this: loadAllSelromex-userId: ${SelromexSdk.shared.builder.getUserId()}, type: $type, deviceId: $deviceId, search: $search, limit: $limit, page: $page, imageIsLocal: $imageIsLocal")
        // These values are enum ordinals of InternalSelromexScanType, so reordering that enum changes
        // what the server is asked for.
        val types = when (type) {
            // No type filter asks for all four internal types, covering both the mobile and the
            // device scans.
            null ->
                listOf(
                    InternalSelromexScanType.SelromexBasic.ordinal,
                    InternalSelromexScanType.SelromexOne.ordinal,
                    InternalSelromexScanType.Selromex360.ordinal,
                    InternalSelromexScanType.SelromexApp.ordinal,
                )

            // Mobile scans correspond only to the SelromexApp internal type.
            SelromexScanType.Mobile ->
                listOf(
                    InternalSelromexScanType.SelromexApp.ordinal,
                )

            // Device scans are the three internal types that are not SelromexApp.
            SelromexScanType.Device ->
                listOf(
                    InternalSelromexScanType.SelromexBasic.ordinal,
                    InternalSelromexScanType.SelromexOne.ordinal,
                    InternalSelromexScanType.Selromex360.ordinal,
                )
                    .also {
                        // The exception is thrown synchronously before any request, so it reaches
                        // the caller as an exception and not through onFailure.
                        deviceId ?: throw IllegalArgumentException("You MUST set a deviceId when you want to load SelromexScanType.Device")
                    }
        }
        // When the companion manager has a local device, its localId replaces the deviceId
        // argument in the query. The same device is also passed to ApiManager.
        val currentCompanionManager = SelromexSdk.shared.currentCompanionManager
        val altoIsLocal = currentCompanionManager?.altoIsLocal()
        // Each result row is mapped field by field. A missing or unparseable creation date becomes
        // the current time, and missing flags become false. Missing counts become 0, and a missing
        // thumbnail becomes an empty string. The status is computed from detectionFinished and
        // damageControl, while numberDamage is copied separately. pvo2Status is used as an ordinal
        // of SelromexThirdPartyStatus, and an out-of-range value gives null.
        apiManager.loadAllTcheks(
            ApiLoadAllSelromex(
                userId = SelromexSdk.shared.builder.getUserId(),
                deviceId = altoIsLocal?.localId ?: deviceId,
                type = types,
                search = search,
                limit = limit,
                skip = page * limit,
                imageIsLocal = imageIsLocal
            ),
            device = altoIsLocal,
            onFailure = { apiCode: SelromexError.ApiCode ->
                DebugLog.v("$this-loadAllSelromex-apiError: $apiCode")
                onFailure.invoke(apiCode)
            },
            onSuccess = { result: List<ApiLoadAllSelromexResult_Data> ->
                onSuccess.invoke(result.mapNotNull { data ->
                    SelromexScanType.fromType(data.type)?.let { type ->
                        SelromexScanLite(
                            id = data.id,
                            selromexCreatedAt = parseDate(data.selromexCreatedAt) ?: Date(),
                            type = type,
                            status = SelromexScanStatus.fromStatus(
                                inspected = data.detectionFinished ?: false,
                                numberDamage = data.damageControl ?: 0
                            ),
                            thumbnailUrl = data.thumbnailUrl ?: "",
                            detectionFinished = data.detectionFinished ?: false,
                            inspected = data.inspected ?: false,
                            numberDamage = data.numberDamage ?: 0,
                            numberNewDamage = data.numberNewDamage,
                            damageControl = data.damageControl ?: 0,
                            scanSync = data.scanSync ?: false,
                            uploadDamagesPictures = data.uploadDamagesPictures ?: false,
                            vehicle = data.vehicle.toVehicle(),
                            user = data.user?.let { user -> SelromexUser(username = user.username) },
                            company = data.companyPtr?.let { comp ->
                                SelromexCompany(
                                    identifier = comp.identifier ?: "",
                                    name = comp.name ?: ""
                                )
                            },
                            device = data.device?.toDomainModel(),
                            thirdPartyStatus = data.pvo2Status?.let { apiStatus ->
                                SelromexThirdPartyStatus.values().getOrNull(apiStatus)
                            }
                        )
                    }
                })
            }
        )
    }

    /**
     * Asks the server to run detection on the scan with createDamage set to true. The start time
     * is logged before the call and the end time in both callbacks, so the log shows the duration
     * whether detection succeeds or fails.
     */
    override fun closeScan(selromexId: String, onFailure: (SelromexError.ApiCode) -> Unit, onSuccess: () -> Unit) {
        DebugLog.v("$this: detection-START : ${Date()}")
        apiManager.detection(
            detection = ApiDetection(
                selromexId = selromexId,
                createDamage = true
            ),
            onFailure = { apiCode: SelromexError.ApiCode ->
                DebugLog.v("$this: detection-END : ${Date()}")
                onFailure.invoke(apiCode)
            },
            onSuccess = {
                DebugLog.v("$this: detection-END : ${Date()}")
                onSuccess.invoke()
            }
        )
    }

    /**
     * Same flow as fetchScan, but mapToScan is called with includeDeleted set to false, so damages
     * marked deleted are left out of damagesAuto and damagesNotAuto. Deleted damages still take
     * part in choosing the image lists, because those use the full damage list.
     */
    fun loadSelromexForReport(selromexId: String, onFailure: (SelromexError.ApiCode) -> Unit, onSuccess: (SelromexScan) -> Unit) {
        val imageIsLocal = SelromexSdk.shared.currentCompanionManager?.imageIsLocal() ?: false
        DebugLog.v("$this: loadSelromexForReport-selromexId: $selromexId, imageIsLocal: $imageIsLocal")
        apiManager.loadSelromex(
            selromexId = selromexId,
            device = SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
            imageIsLocal = imageIsLocal,
            onFailure = { apiCode: SelromexError.ApiCode ->
                DebugLog.v("$this-loadSelromexForReport-apiError: $apiCode")
                onFailure.invoke(apiCode)
            },
            onSuccess = { result: ApiLoadSelromexResult ->
                mapToScan(this, result, false)?.also(onSuccess) ?: SelromexError.ApiCode.SelromexNotExist
                    .also(onFailure)
            }
        )
    }

    /**
     * These helpers take the repository as a parameter to reach its instance members, such as
     * parseDate, toVehicle, buildDamages and the cost settings.
     */
    companion object {

        /**
         * Builds a SelromexScan from a loadSelromex result, and returns null only when the scan
         * type is not recognised. The order of steps matters. The image dictionary must exist
         * before damages, because each ROI resolves its image through it. The damages must exist
         * before the image lists, because those lists depend on which images are the best ROI of
         * which damage. includeDeleted only decides whether deleted damages appear in the returned
         * damage lists.
         */
        private fun mapToScan(
            repository: ApiSelromexRepository,
            result: ApiLoadSelromexResult,
            includeDeleted: Boolean
        ): SelromexScan? {
            // Returning null here makes both callers report SelromexNotExist.
            val type: SelromexScanType = SelromexScanType.Companion.fromType(result.data.selromex.type) ?: return null
            // Images with isDeleted true are dropped, and a null isDeleted counts as kept. The
            // three type fields are enum ordinals, and getOrNull turns an out-of-range index into
            // null instead of throwing. associate keys by image id, so if two images share an id
            // the later one wins.
            val dictSelromexImage: Map<String, SelromexImage> = result.data.images
                .filter { image ->
                    image.isDeleted != true
                }
                .associate { image ->
                    val typeExterior = image.typeExterior?.let { index ->
                        SelromexImageTypeExterior.values().getOrNull(index)
                    }
                    val typeInterior = image.typeInterior?.let { index ->
                        SelromexImageTypeInterior.values().getOrNull(index)
                    }
                    val typeAdditional = image.typeAdditional?.let { index ->
                        SelromexImageTypeAdditional.values().getOrNull(index)
                    }
                    // set for non-body exterior, interior and additional images
                    val isExternal = when (typeExterior) {
                        // This test uses the raw typeInterior and typeAdditional indexes, not the
                        // decoded values. For example, a typeInterior of 99 decodes to null but
                        // still makes the image external.
                        null, SelromexImageTypeExterior.Body -> false
                        SelromexImageTypeExterior.Motor,
                        SelromexImageTypeExterior.Wheels,
                        SelromexImageTypeExterior.Trunk,
                        SelromexImageTypeExterior.Windshield -> true
                    } || image.typeInterior != null || image.typeAdditional != null
                    // A missing or out-of-range typeImage defaults to EvveVia. A missing or
                    // unparseable createdAt becomes the current time, and a missing thumbnail or
                    // URL becomes an empty string.
                    image.id to SelromexImage(
                        image.id,
                        result.data.selromex.id,
                        repository.parseDate(image.createdAt) ?: Date(),
                        image.thumbnailUrl ?: "",
                        image.url ?: "",
                        image.metadata?.let { meta ->
                            SelromexImageMetadata(
                                angle = meta.angle
                            )
                        },
                        image.typeImage?.let { index ->
                            SelromexImageType.values().getOrNull(index)
                        } ?: SelromexImageType.EvveVia,
                        // an image without exterior, interior and additional type is a Body exterior image
                        if (typeExterior == null && typeInterior == null && typeAdditional == null) {
                            // The check uses the decoded values, so an image whose only type index
                            // is out of range also becomes Body. With a raw typeInterior of 99,
                            // the image is Body yet still has isExternal true.
                            SelromexImageTypeExterior.Body
                        } else {
                            typeExterior
                        },
                        typeInterior,
                        typeAdditional,
                        isExternal,
                    )
                }
                .also {
                    // Logging only; the dictionary passes through unchanged.
                    it.forEach { (_: String, selromexImage: SelromexImage) ->
                        DebugLog.v("ApiSelromexRepository", "loadSelromex-dictSelromexImage: selromexImage: $selromexImage")
                    }
                }

            // toVehicle is a private extension declared inside the repository, so from the
            // companion it can only be called with the repository as receiver.
            val vehicle = with(repository) { result.data.selromex.vehiclePtr.toVehicle() }

            // The Mobile flag selects the sort direction. Mobile scans sort damages by clockwise
            // location, and every other type sorts anticlockwise.
            val damages: List<SelromexDamage> = repository.buildDamages(result, dictSelromexImage, type == SelromexScanType.Mobile)

            // selectImagesForScan receives the sorted damages including deleted ones, so a deleted
            // automatic damage still keeps its image in the list.
            val listSelromexImage = repository.selectImagesForScan(type, damages, dictSelromexImage)
                .also {
                    it.forEach { selromexImage: SelromexImage ->
                        DebugLog.v("ApiSelromexRepository", "loadSelromex-imagesEvveVia: selromexImage: $selromexImage")
                    }
                }

            // Every image that is not Body is considered, including interior and additional images
            // whose typeExterior is null. An image is kept when no damage has it as best ROI, or
            // when the first such damage in sorted order is manual and not deleted. It is dropped
            // when that damage is automatic or deleted.
            val imagesExternal: List<SelromexImage> = dictSelromexImage.entries
                .filter { (_: String, selromexImage: SelromexImage) -> selromexImage.typeExterior != SelromexImageTypeExterior.Body }
                .mapNotNull { (key: String, selromexImage: SelromexImage) ->
                    val damage = damages.find { it.bestRoi.image.id == key }
                    if (damage == null || (!damage.isAuto && damage.isDeleted.not())) {
                        selromexImage
                    } else {
                        null
                    }
                }
                .also {
                    it.forEach { selromexImage: SelromexImage ->
                        DebugLog.v("ApiSelromexRepository", "loadSelromex-imagesExternal: selromexImage: $selromexImage")
                    }
                }

            // Deleted damages are removed only here, after both image lists have already been
            // computed from the full list.
            val scanDamages = if (includeDeleted) damages else damages.filter { !it.isDeleted }

            // canCompare requires both the token's canCompare flag and a previous scan. The
            // cost settings come from the list entry matching costSettingsPtr's id, otherwise from
            // the default settings.
            return SelromexScan(
                id = result.data.selromex.id,
                selromexCreatedAt = repository.parseDate(result.data.selromex.selromexCreatedAt) ?: Date(),
                shortId = result.data.selromex.shortid,
                type = type,
                status = SelromexScanStatus.fromStatus(
                    inspected = result.data.selromex.detectionFinished ?: false,
                    numberDamage = result.data.selromex.damageControl ?: 0
                ),
                thumbnailUrl = result.data.selromex.thumbnailUrl,
                canCompare = SelromexSdk.shared.apiToken?.canCompare ?: false &&
                        result.data.selromex.previousSelromexPtr != null,
                previousSelromexCreatedAt = result.data.selromex.previousSelromexPtr?.let { previousScan ->
                    repository.parseDate(previousScan.selromexCreatedAt)
                },
                previousSelromexId = result.data.selromex.previousSelromexPtr?.id,
                device = result.data.selromex.device?.toDomainModel(),
                numberDamage = result.data.selromex.numberDamage ?: 0,
                numberNewDamage = result.data.selromex.numberNewDamage,
                damageControl = result.data.selromex.damageControl ?: 0,
                scanSync = result.data.selromex.scanSync ?: false,
                uploadDamagesPictures = result.data.selromex.uploadDamagesPictures ?: false,
                detectionFinished = result.data.selromex.detectionFinished ?: false,
                inspected = result.data.selromex.inspected ?: false,
                vehicle = vehicle,
                user = result.data.selromex.userPtr?.let { user -> SelromexUser(username = user.username) },
                company = result.data.selromex.companyPtr?.let { comp ->
                    SelromexCompany(
                        identifier = comp.identifier ?: "",
                        name = comp.name ?: ""
                    )
                },
                damagesAuto = scanDamages.filter { it.isAuto },
                damagesNotAuto = scanDamages.filter { !it.isAuto },
                imagesEvveVia = listSelromexImage,
                imagesExternal = imagesExternal,
                report = result.data.selromex.report?.let { report ->
                    val reportDate = if (report.date == null) Date()
                    else repository.parseDate(report.date) ?: Date()
                    // dateFirstPicture falls back from the parsed first-picture date, to the creation
                    // date of the lowest-angle shoot-inspect image, to the report date. The report
                    // date itself becomes the current time when it is missing or unparseable. The
                    // user signature key is the scan id, an underscore, then the signatory name.
                    SelromexReport(
                        date = reportDate,
                        dateFirstPicture = (if (report.dateFirstPicture == null) null
                        else repository.parseDate(report.dateFirstPicture)) ?: listSelromexImage.firstOrNull()?.createdAt
                        ?: reportDate,
                        clientInfo = report.run {
                            // Inside run, the names refer to the report's own fields, so each
                            // client field is copied directly.
                            SelromexReportClientInfo(
                                lastName = clientLastName,
                                firstName = clientFirstName,
                                mail = clientMail,
                                phone = clientPhone,
                                personInCharge = personInCharge,
                                notes = notes
                            )
                        },
                        signatorySignatureName = report.signatorySignatureName?.run { "${result.data.selromex.id}_${report.signatorySignatureName}" },
                        companySignatureName = report.companySignatureName,
                        signatorySignatureUrl = report.signatorySignatureUrl,
                        companySignatureUrl = report.companySignatureUrl
                    )
                },
                reportUrl = result.data.selromex.reportUrl,
                repairCosts = repository.buildRepairCosts(result.data.selromex.severityVehicleParts),
                costSettings = result.data.selromex.costSettingsPtr?.id
                    ?.let { costSettingsId: String ->
                        repository.getCostSettingsList().find { it.id == costSettingsId }
                    }
                    ?: repository.defaultCostSettings(),
                linkedToThirdPartyResult = result.data.selromex.thirdPartyResultPtr != null,
                thirdPartyStatus = result.data.selromex.thirdPartyResultPtr?.let { data ->
                    val statusStr = data.status
                    // A missing status maps to Error. An index outside SelromexThirdPartyStatus gives
                    // null.
                    if (statusStr == null) SelromexThirdPartyStatus.Error
                    else SelromexThirdPartyStatus.values().getOrNull(statusStr)
                },
                thirdPartyReport = result.data.thirdPartyReport?.let { report ->
                    SelromexThirdPartyReport(
                        client = report.client,
                        make = report.make,
                        model = report.model,
                        version = report.version,

                        periodStart = report.periodStart,
                        periodEnd = report.periodEnd,

                        importation = report.importation,
                        mileage = report.mileage,
                        keysCount = report.keysCount,

                        tiresUsageDistance = report.tiresUsageDistance,
                        frontTiresMoreThan = report.frontTiresMoreThan,
                        backTiresMoreThan = report.backTiresMoreThan,

                        vehicleIsFunctional = report.vehicleIsFunctional,
                        vehicleHasBeenAccidented = report.vehicleHasBeenAccidented,
                        engineIsFunctional = report.engineIsFunctional,
                        gearBoxIsFunctional = report.gearBoxIsFunctional,
                        directionIsFunctional = report.directionIsFunctional,
                        brakingSystemIsFunctional = report.brakingSystemIsFunctional,
                        timingBeltIsUpToDate = report.timingBeltIsUpToDate,
                        vehicleOverhaulUpToDate = report.vehicleOverhaulUpToDate
                    )
                }
            )
        }

        /**
         * Comparator used to sort damages. Damages that have a location sort value come before
         * those without one, and those with one are ordered by the enum's sort value. A tie on
         * location is broken by the first svg location, where a missing svg location goes last.
         * When neither damage has a location sort value, the earlier createdAt comes first. For
         * example, sort values 2 and 5 give a negative result, so the damage with 2 comes first.
         */
        private fun compareDamages(
            useClockWise: Boolean,
            damage1: SelromexDamage,
            damage2: SelromexDamage
        ): Int {
            val locationEnum1: SelromexDamageLocationSort?
            val locationEnum2: SelromexDamageLocationSort?
            if (useClockWise) {
                locationEnum1 = damage1.locationSortClockWise
                locationEnum2 = damage2.locationSortClockWise
            } else {
                locationEnum1 = damage1.locationSortAntiClockWise
                locationEnum2 = damage2.locationSortAntiClockWise
            }
            // Equal here covers both the same enum value and both being null. Both-null is handled
            // by creation date below.
            return if (locationEnum1 == locationEnum2) {
                if (locationEnum1 != null) {
                    // Only the first entry of each svgLocationArray is compared; the remaining
                    // entries never affect the order.
                    val svgLocation1 = damage1.svgLocationArray?.firstOrNull()
                    val svgLocation2 = damage2.svgLocationArray?.firstOrNull()
                    // Returning 0 leaves equal damages in their input order, because sortedWith is
                    // a stable sort.
                    if (svgLocation1 == svgLocation2) {
                        0
                    } else if (svgLocation1 == null) {
                        1
                    } else if (svgLocation2 == null) {
                        -1
                    } else {
                        svgLocation1.compareTo(svgLocation2)
                    }
                } else {
                    // Both damages lack a location sort value here, so they fall back to
                    // chronological order.
                    damage1.createdAt.compareTo(damage2.createdAt)
                }
            } else if (locationEnum1 == null) {
                1
            } else if (locationEnum2 == null) {
                -1
            } else {
                // Comparison uses the enum's sort property, not its ordinal.
                locationEnum1.sort.compareTo(locationEnum2.sort)
            }
        }

        /**
         * Orders images by ascending angle, and images without metadata or angle go last. For
         * example, angles 270, null and 0 sort as 0, 270, null.
         */
        private fun compareByAngle(image1: SelromexImage, image2: SelromexImage): Int {
            val angle1 = image1.metadata?.angle
            val angle2 = image2.metadata?.angle
            return if (angle1 == angle2) {
                0
            } else if (angle1 == null) {
                1
            } else if (angle2 == null) {
                -1
            } else {
                angle1.compareTo(angle2)
            }
        }
    }

    /**
     * Reads the SDK's current list on every call, so changes to that list are seen by the next
     * mapped scan.
     */
    internal fun getCostSettingsList(): List<SelromexCostSettings> =
        SelromexSdk.shared.listCostSettings

    /**
     * Copies id, className, tax and currency from the entry whose className is "default" into a
     * new object. When no such entry exists, it builds a fallback with an empty id, a tax of 20.0
     * and a fixed currency symbol.
     */
    internal fun defaultCostSettings(): SelromexCostSettings {
        return getCostSettingsList().find { it.className == "default" }?.let { settings ->
            SelromexCostSettings(id = settings.id, className = settings.className, tax = settings.tax, currency = settings.currency)
        } ?: SelromexCostSettings(id = "", className = "default", tax = 20.0f, currency = "\u20ac")
    }

    /**
     * A null vehicle gives null, so scans without a vehicle keep a null vehicle.
     */
    private fun ApiVehicle?.toVehicle(): SelromexVehicle? = this?.let { v ->
        SelromexVehicle(
            id = v.id,
            immat = v.immat,
            brand = v.brand,
            model = v.model,
            vin = v.vin,
            color = v.color
        )
    }

    /**
     * Tries the patterns in order and returns the first successful parse, or null if none matches.
     * SimpleDateFormat.parse ignores text after what the pattern consumed, so order matters: the
     * patterns with a fraction and zone offset come first so those parts are read when present.
     * Every pattern is interpreted in GMT, so a value without an explicit offset is taken as GMT.
     */
    internal fun parseDate(dateString: String): Date? {
        return parseDateWithFormat(
            dateString = dateString,
            format = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        )
            ?: parseDateWithFormat(
                dateString = dateString,
                format = "yyyy-MM-dd'T'HH:mm:ss.SSZ"
            )
            ?: parseDateWithFormat(
                dateString = dateString,
                format = "yyyy-MM-dd'T'HH:mm:ss"
            )
            ?: parseDateWithFormat(
                dateString = dateString,
                format = "yyyy-MM-dd'T'HH:mm:ss.SSS"
            )
            ?: parseDateWithFormat(
                dateString = dateString,
                format = "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )
            ?: parseDateWithFormat(
                dateString = dateString,
                format = "yyyyMMdd'T'HHmmss'Z'"
            )
    }

    /**
     * A new formatter is created for each attempt, so no SimpleDateFormat instance is shared
     * between calls or threads. An empty string returns null without parsing. Only ParseException
     * is caught; anything else propagates to the caller.
     */
    private fun parseDateWithFormat(dateString: String, format: String): Date? =
        if (dateString.isEmpty()) null
        else SimpleDateFormat(format, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }.let { dateFormat ->
            try {
                dateFormat.parse(dateString)
            } catch (e: ParseException) {
                null
            }
        }

    /**
     * ROIs whose image is missing from dictSelromexImage, including deleted images, are dropped. A
     * damage left with no ROI is dropped as well. Missing isAuto counts as automatic, and missing
     * isDeleted counts as not deleted.
     */
    private fun buildDamages(result: ApiLoadSelromexResult, dictSelromexImage: Map<String, SelromexImage>, isMobile: Boolean): List<SelromexDamage> =
        // Damages are sorted by location (clockwise or anticlockwise), then by svg location;
        // damages without location sort are ordered by creation date
        result.data.damages
            .map { damage ->
                val arrayRoi = damage.listRoiPtr.mapNotNull { roi ->
                    dictSelromexImage[roi.imagePtr.id]?.let { selromexImage ->
                        SelromexRoi(
                            id = roi.id,
                            folder = roi.folder,
                            picture = roi.picture,
                            centerX = roi.centerX,
                            centerY = roi.centerY,
                            width = roi.width,
                            height = roi.height,
                            radius = roi.radius,
                            image = selromexImage,
                        )
                    }
                }
                // findLast picks the last ROI whose id matches roiPtr. If roiPtr's ROI was dropped
                // because its image is missing, the match is null and the first remaining ROI is
                // used instead.
                var bestRoi = arrayRoi.findLast { it.id == damage.roiPtr.id }
                if (arrayRoi.isNotEmpty()) {
                    // The ROI list is non-empty here, so first() cannot throw and bestRoi is
                    // always non-null in the damage.
                    bestRoi = bestRoi ?: arrayRoi.first()
                    SelromexDamage(
                        id = damage.id,
                        createdAt = parseDate(damage.createdAt) ?: Date(),
                        type = damage.type,
                        severity = damage.severity,
                        isDeleted = damage.isDeleted ?: false,
                        location = damage.location,
                        svgLocation = damage.svgLocation,
                        svgLocationArray = damage.svgLocationArray,
                        isAuto = damage.isAuto ?: true,
                        listRoi = arrayRoi,
                        bestRoi = bestRoi,
                        isNew = damage.isNew ?: false,
                        previous = damage.previous?.run {
                            // Each coordinate is taken from the previous ROI, then from partBBox,
                            // and otherwise 0f, with each field resolved separately. With no ROI
                            // but a part box, all four values come from the box.
                            SelromexDamagePrevious(
                                imageId = imageId,
                                imageUrl = imageUrl,
                                cropImageUrl = cropImageUrl,
                                centerX = roi?.centerX ?: partBBox?.centerX ?: 0f,
                                centerY = roi?.centerY ?: partBBox?.centerY ?: 0f,
                                width = roi?.width ?: partBBox?.width ?: 0f,
                                height = roi?.height ?: partBBox?.height ?: 0f
                            )
                        }
                    )
                } else {
                    // The null is removed by filterNotNull, which runs before sorting.
                    null
                } // damages without ROI are skipped
            }
            .filterNotNull()
            .toMutableList()
            .sortedWith { damage1, damage2 -> compareDamages(isMobile, damage1, damage2) }
            .toList()

    /**
     * For non-Device scans, an image that is the bestRoi of an automatic damage is kept, one
     * belonging to a manual damage is dropped, and an image with no damage is kept only if it is
     * Body. Device scans keep only SelromexScan images that carry metadata. Either way the result is
     * ordered by ascending angle.
     */
    private fun selectImagesForScan(
        type: SelromexScanType,
        damages: List<SelromexDamage>,
        dictSelromexImage: Map<String, SelromexImage>
    ): List<SelromexImage> {
        // For non-Device scans, find returns the first damage in sorted order whose best ROI is
        // this image, and deleted damages match as well. An interior image that has no damage is
        // dropped, because only Body images pass without a damage.
        val imagesEvveVia: List<SelromexImage> = if (type != SelromexScanType.Device) {
            dictSelromexImage.entries.mapNotNull { (key: String, selromexImage: SelromexImage) ->
                val damage = damages.find { it.bestRoi.image.id == key }
                if (damage != null) {
                    // An image whose best-ROI damage is manual goes to imagesExternal instead,
                    // provided it is not Body and that damage is not deleted.
                    if (damage.isAuto) selromexImage else null
                } else if (selromexImage.typeExterior == SelromexImageTypeExterior.Body) {
                    selromexImage
                } else {
                    null
                }
            }
        } else {
            // The Device branch ignores damages entirely and filters only on image type and the
            // presence of metadata.
            dictSelromexImage.entries.mapNotNull { (_: String, selromexImage: SelromexImage) ->
                if (selromexImage.typeImage == SelromexImageType.SelromexScan && selromexImage.metadata != null)
                    selromexImage
                else
                    null
            }
        }
            .sortedWith { selromexImage1, selromexImage2 ->
                compareByAngle(selromexImage1, selromexImage2)
            }
        // The sort has already been applied to whichever branch ran, so both scan kinds are
        // returned ordered by angle.
        return imagesEvveVia
    }

    /**
     * A null list gives an empty list. Severity must match a SelromexDamageSeverity name exactly,
     * since enumValueOf throws IllegalArgumentException otherwise, and unknown names become SEV0.
     * Unknown locations become OTHER.
     */
    internal fun buildRepairCosts(list: List<ApiSeverityVehicleParts>?): List<SelromexRepairCost> =
        list?.map { repair ->
            SelromexRepairCost(
                costType = repair.costType,
                cost = repair.cost,
                severity = try {
                    // enumValueOf matches the constant name exactly, including letter case.
                    enumValueOf<SelromexDamageSeverity>(repair.severity)
                } catch (e: IllegalArgumentException) {
                    null
                } ?: SelromexDamageSeverity.SEV0,
                severityType = repair.severityType,
                location = DamageLocations.mapper.toLocation(repair.location) ?: SelromexDamageLocation.OTHER
            )
        } ?: emptyList()
}
