/*
 * Holds one vehicle scan and derives from it the lists a report screen shows: body damages,
 * repair-cost sections grouped by location and damage type, interior photo sections, additional
 * and exterior photo sections, and new-damage sections grouped by side. Loading a scan stores it
 * in selromex and then runs filterBodyDamages before buildRepairCostSections and
 * buildNewDamagesList, because both read the lists that step fills. Edits such as updateDamage,
 * removeDamageAndRecalculate and calculateCost replace the scan with a copy and rebuild the
 * affected sections. Network calls go through two repositories on ApiManager.shared, and their
 * results come back through lambdas or handler objects that clear showHideLoading.
 */
package report

import ai.selromex.tcheksdk.data.api.ApiCalculateCost
import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.data.api.ApiSelromexReport
import ai.selromex.tcheksdk.data.api.ApiUpdateReport
import ai.selromex.tcheksdk.data.api.ApiSeverityVehicleParts
import ai.selromex.tcheksdk.data.api.ApiUpdateSignature
import ai.selromex.tcheksdk.domain.SelromexCostSettings
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import ai.selromex.tcheksdk.domain.SelromexDamageLocationSide
import ai.selromex.tcheksdk.domain.SelromexDamageSeverity
import ai.selromex.tcheksdk.domain.SelromexDamageType
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImage
import ai.selromex.tcheksdk.domain.SelromexImageTypeAdditional
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.domain.SelromexImageTypeInterior
import ai.selromex.tcheksdk.domain.SelromexOldScan
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.domain.SelromexReport
import ai.selromex.tcheksdk.domain.SelromexReportClientInfo
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.SelromexScanType
import ai.selromex.tcheksdk.domain.locationEnum
import ai.selromex.tcheksdk.domain.locationSide
import ai.selromex.tcheksdk.domain.locationSortAntiClockWise
import ai.selromex.tcheksdk.domain.locationSortClockWise
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.util.Base64
import app.base.components.BaseViewModel
import app.base.components.DebugLog
import app.settings.StateFlowDelegate
import coil.ImageLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import selromex.repository.ApiSelromexRepository
import selromex.repository.CalculateCostErrorHandler
import selromex.repository.CalculateCostHandler
import selromex.repository.ErrorForwarder
import selromex.repository.ReportRepository
import selromex.repository.SuccessForwarder
import selromex.repository.UpdateReportFailureHandler
import java.util.Locale

class ReportViewModel : BaseViewModel() {
    var listOldSelromex: List<SelromexOldScan>? = null
    /**
     * Must be assigned before calculateCost, updateClientInfo, reloadScan or refreshScan, since
     * each reads it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var selromexId: String

    private val scanState = StateFlowDelegate<SelromexScan?>(null)
    var selromex by scanState
    /**
     * Alias for selromex: both read and write the same scanState, so either name updates scanFlow.
     */
    var scan: SelromexScan?
        get() = selromex
        set(value) { selromex = value }
    val scanFlow = scanState.asFlow()
    /**
     * Emits null whenever the scan is null, otherwise that scan's report.
     */
    val reportFlow = scanFlow.map { it?.report }

    private val damagesState = StateFlowDelegate<MutableList<SelromexDamage>>(mutableListOf())
    /**
     * Every change made in this class assigns a whole new list rather than mutating the current
     * one, so each edit goes through the delegate's setter.
     */
    var damages by damagesState
        private set
    val damagesFlow = damagesState.asFlow()

    /**
     * Working lists behind damages, filled by filterBodyDamages and edited by updateDamage and
     * removeDamageAndRecalculate; bodyAutoDamages is also the only input of buildNewDamagesList.
     */
    internal val bodyDamagesNotAuto = mutableListOf<SelromexDamage>()
    internal val bodyAutoDamages = mutableListOf<SelromexDamage>()

    private val repairCostsState = StateFlowDelegate<List<RepairCostListWithSection>>(emptyList())
    var repairCostListWithSection by repairCostsState
    val repairCostsFlow = repairCostsState.asFlow()

    internal val interiorPhotosState = StateFlowDelegate<MutableList<PhotosInteriorsListWithSection>>(mutableListOf())
    var photosInteriorsListWithSection by interiorPhotosState
    val interiorPhotosFlow = interiorPhotosState.asFlow()

    internal val additionalPhotosState = StateFlowDelegate<MutableList<PhotosAdditionalsListWithSection>>(mutableListOf())
    var photosAdditionalsListWithSection by additionalPhotosState
    val additionalPhotosFlow = additionalPhotosState.asFlow()

    private val newDamagesState = StateFlowDelegate<MutableList<NewDamagesListWithSection>>(mutableListOf())
    var newDamagesListWithSection by newDamagesState
    val newDamagesFlow = newDamagesState.asFlow()

    internal val newDamagesMutable = MutableStateFlow<List<ReportSection>>(emptyList())
    val newDamagesReadOnly = newDamagesMutable.asStateFlow()


    /**
     * A getter, so SelromexSdk.sharedReportBuilder is read again on each access rather than
     * captured once.
     */
    internal val reportBuilder get():SelromexReportBuilder = SelromexSdk.sharedReportBuilder

    internal val reportRepository = ApiSelromexRepository(ApiManager.shared)

    /**
     * Shares ApiManager.shared with reportRepository; signature and report-field updates go
     * through this one, loading and cost calculation through the other.
     */
    internal val signatureRepository = ReportRepository(ApiManager.shared)


    internal fun filterBodyDamages() {
        // With no scan loaded, the body lists and damages keep their previous contents.
        val currentScan = selromex ?: return
        bodyAutoDamages.clear()
        bodyAutoDamages.addAll(
            currentScan.damagesAuto.filter {
                it.bestRoi.image.typeExterior == SelromexImageTypeExterior.Body
            }
        )
        bodyDamagesNotAuto.clear()
        bodyDamagesNotAuto.addAll(
            currentScan.damagesNotAuto.filter {
                it.bestRoi.image.typeExterior == SelromexImageTypeExterior.Body
            }
        )
        // Auto damages come first: with 3 auto and 2 manual body damages, damages holds 5, the
        // auto ones at indexes 0 to 2.
        damages = (bodyAutoDamages + bodyDamagesNotAuto).toMutableList()
    }

    /**
     * Reads bodyAutoDamages, so filterBodyDamages must run first or the sections come from stale
     * or empty data.
     */
    internal fun buildNewDamagesList() {
        val newDamagesListWithSection = mutableListOf<NewDamagesListWithSection>()
        val groupBySection = bodyAutoDamages.groupBy {
            // Damages with no side are grouped under OTHER rather than dropped.
            it.locationSide ?: SelromexDamageLocationSide.OTHER
        }
        for ((side, damages) in groupBySection) {
            val newDamage = damages.mapNotNull { it ->
                if (it.isNew != true || it.previous == null) return@mapNotNull null
                DebugLog.log("${this}-buildNewDamagesListWithSection-damage.isNew: ${it.id}, damage.previous.cropImageUrl: ${it.previous?.cropImageUrl}")
                it
            }
            // A side with no new damage gets no section.
            if (newDamage.isNotEmpty()) {
                newDamagesListWithSection.add(
                    NewDamagesListWithSection(
                        locationSide = side, listDamages = newDamage.toMutableList(), version = System.currentTimeMillis()
                    )
                )
            }
        }
        if (newDamagesListWithSection.size > 1) {
            // DamageSideComparator receives this view model; sorting is skipped when there is at
            // most one section.
            newDamagesListWithSection.sortWith(DamageSideComparator(this))
        }
        // Guarantees at least one section: when nothing is new, a single empty OTHER section is
        // published instead of an empty list.
        if (newDamagesListWithSection.isEmpty()) {
            newDamagesListWithSection.add(
                NewDamagesListWithSection(
                    locationSide = SelromexDamageLocationSide.OTHER,
                    listDamages = mutableListOf(),
                    version = System.currentTimeMillis()
                )
            )
        }
        this.newDamagesListWithSection = newDamagesListWithSection
    }

    /**
     * Produces one section per location that has at least one undeleted damage in damages and a
     * repair cost for that location; damages whose location has no cost are skipped entirely.
     */
    fun buildRepairCostSections() {
        val currentScan = selromex ?: return
        val newList = mutableListOf<RepairCostListWithSection>()

        // If two costs share a location, associateBy keeps the last one.
        val costs = currentScan.repairCosts.associateBy { it.location }

        for (damage in damages) {
            if (damage.isDeleted) continue

            // A damage with no location counts as OTHER and is shown only if the scan has a cost
            // for OTHER.
            val location = damage.locationEnum ?: SelromexDamageLocation.OTHER
            val cost = costs[location] ?: continue

            val type = damage.type?.uppercase(Locale.ROOT) ?: ""
            // Upper-casing with Locale.ROOT lets a lower-case type name match its constant in any
            // device locale; a name that matches no constant falls back to DAMAGED.
            val enumType = try {
                SelromexDamageType.valueOf(type)
            } catch (e: IllegalArgumentException) {
                SelromexDamageType.DAMAGED
            }

            // Find-or-create: the first damage at a location creates the section and fixes its
            // sort key, clockwise for Mobile scans and anticlockwise for every other scan type;
            // later damages reuse that section.
            val locationSection = newList.find {
                it.location == location
            } ?: RepairCostListWithSection(
                location = location,
                locationSort = if (currentScan.type == SelromexScanType.Mobile) {
                    damage.locationSortClockWise
                } else {
                    damage.locationSortAntiClockWise
                },
                repairCost = cost,
                listDamagesByType = mutableListOf(),
            ).also { newList.add(it) }

            // Same find-or-create one level down, so each location holds at most one entry per
            // damage type.
            val damageByType = locationSection.listDamagesByType.find {
                it.damageType == enumType
            } ?: ListDamagesByType(
                damageType = enumType,
                damages = mutableListOf(),
                highSeverity = SelromexDamageSeverity.SEV1,
            ).also { locationSection.listDamagesByType.add(it) }

            damageByType.damages.add(damage)

            // A missing severity, or one that matches no constant, counts as SEV1.
            val severity = damage.severity?.let {
                try {
                    SelromexDamageSeverity.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    SelromexDamageSeverity.SEV1
                }
            } ?: SelromexDamageSeverity.SEV1

            // Severity only ever rises: each type keeps the highest severity among its damages,
            // starting from SEV1. This relies on enum declaration order, so reordering
            // SelromexDamageSeverity changes which one counts as highest.
            if (severity.ordinal > damageByType.highSeverity.ordinal) {
                damageByType.highSeverity = severity
            }
        }

        // Orders sections by their sort key, with sections lacking one placed last.
        newList.sortWith { first, second -> compareBySort(first, second) }
        repairCostListWithSection = newList
    }

    /**
     * Removes the damage from the first matching place: auto damages first, then body-image
     * damages, then interior, additional and exterior photo sections. The scan copy then drops it
     * from damagesNotAuto and takes the given repair costs.
     */
    fun removeDamageAndRecalculate(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        when {
            // An auto damage is taken out of the body lists and damages only; the scan copy below
            // filters damagesNotAuto alone.
            damage.isAuto -> {
                bodyAutoDamages.removeIf { it.id == damage.id }
                damages = damages.filterNot { it.id == damage.id }.toMutableList()
            }
            damage.bestRoi.image.typeExterior == SelromexImageTypeExterior.Body -> {
                bodyDamagesNotAuto.removeIf { it.id == damage.id }
                damages = damages.filterNot { it.id == damage.id }.toMutableList()
            }
            damage.bestRoi.image.typeInterior != null -> {
                // Photo sections are edited in place here rather than rebuilt.
                photosInteriorsListWithSection.find { it.type == damage.bestRoi.image.typeInterior }?.list
                    ?.removeIf { it.damage?.id == damage.id }
            }
            damage.bestRoi.image.typeAdditional != null -> {
                photosAdditionalsListWithSection.find { it.typeAdditional == damage.bestRoi.image.typeAdditional }?.list
                    ?.removeIf { it.damage?.id == damage.id }
            }
            damage.bestRoi.image.typeExterior != null -> {
                // Exterior photo sections live in photosAdditionalsListWithSection, where
                // buildAdditionalAndExteriorPhotos puts them, so the lookup is by typeExterior
                // there.
                photosAdditionalsListWithSection.find { it.typeExterior == damage.bestRoi.image.typeExterior }?.list
                    ?.removeIf { it.damage?.id == damage.id }
            }
            else -> {}
        }

        selromex?.let { selromex = it.copy(repairCosts = repairCosts, damagesNotAuto = it.damagesNotAuto.filterNot { d -> d.id == damage.id }) }
        // Runs after damages has been filtered and the scan replaced, so the removed damage and
        // the new repair costs are both reflected.
        buildRepairCostSections()
    }

    /**
     * Routes by the first non-null image type, in the order interior, additional, exterior,
     * matching where the build methods put each image; the image is also dropped from the scan's
     * imagesExternal.
     */
    fun removeImageFromSections(image: SelromexImage) {
        if (image.typeInterior != null) {
            photosInteriorsListWithSection.find { it.type == image.typeInterior }?.list
                ?.removeIf { it.image.id == image.id }
        } else if (image.typeAdditional != null) {
            photosAdditionalsListWithSection.find { it.typeAdditional == image.typeAdditional }?.list
                ?.removeIf { it.image.id == image.id }
        } else if (image.typeExterior != null) {
            photosAdditionalsListWithSection.find { it.typeExterior == image.typeExterior }?.list
                ?.removeIf { it.image.id == image.id }
        }
        selromex?.let { selromex = it.copy(imagesExternal = it.imagesExternal.filterNot { i -> i.id == image.id }) }
    }

    /**
     * Builds six sections in fixed order: Vin, Dashboard and Speedometer, then Windshield, Trunk
     * and Wheels. Each section exists even with no images and pairs each image with the manual
     * damage whose best ROI uses that image, or null.
     */
    fun buildAdditionalAndExteriorPhotos(currentScan: SelromexScan) {
        val additionalTypes = listOf(
            SelromexImageTypeAdditional.Vin,
            SelromexImageTypeAdditional.Dashboard,
            SelromexImageTypeAdditional.Speedometer
        )
        val exteriorTypes = listOf(
            SelromexImageTypeExterior.Windshield,
            SelromexImageTypeExterior.Trunk,
            SelromexImageTypeExterior.Wheels
        )

        val additionalList = additionalTypes.map { type ->
            PhotosAdditionalsListWithSection(
                typeAdditional = type,
                typeExterior = null,
                isUnique = type == SelromexImageTypeAdditional.Vin
                        || type == SelromexImageTypeAdditional.Dashboard
                        || type == SelromexImageTypeAdditional.Speedometer,
                list = currentScan.imagesExternal.filter { it.typeAdditional == type }.map { image ->
                    PhotosAdditionalAndDamage(
                        image = image,
                        damage = currentScan.damagesNotAuto.find {
                            // find keeps only the first damage on an image, so a second damage on
                            // the same image is not paired.
                            it.bestRoi.image.id == image.id
                        },
                    )
                }.toMutableList(),
            )
        }

        val exteriorList = exteriorTypes.map { type ->
            PhotosAdditionalsListWithSection(
                typeAdditional = null,
                typeExterior = type,
                isUnique = type == SelromexImageTypeExterior.Trunk,
                list = currentScan.imagesExternal.filter {
                    it.typeExterior == type
                }.map { image ->
                    PhotosAdditionalAndDamage(
                        image = image,
                        damage = currentScan.damagesNotAuto.find {
                            it.bestRoi.image.id == image.id
                        },
                    )
                }.toMutableList(),
            )
        }

        photosAdditionalsListWithSection = (additionalList + exteriorList).toMutableList()
    }

    /**
     * Replaces the damage by id wherever it appears; an id that matches nothing leaves every list
     * unchanged.
     */
    fun updateDamage(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        if (damage.isAuto) {
            bodyAutoDamages.replaceAll {
                if (it.id == damage.id) damage else it
            }
        } else {
            bodyDamagesNotAuto.replaceAll {
                if (it.id == damage.id) damage else it
            }
        }
        damages = damages.map { if (it.id == damage.id) damage else it }.toMutableList()

        // Photo sections are rebuilt from the copy, which holds the edited damage.
        selromex?.let {
            val updatedScan = it.copy(repairCosts = repairCosts, damagesNotAuto = it.damagesNotAuto.map { d -> if (d.id == damage.id) damage else d })
            selromex = updatedScan
            buildInteriorPhotos(updatedScan)
            buildAdditionalAndExteriorPhotos(updatedScan)
        }
        // Runs after the scan copy is assigned, so the sections use the new repair costs.
        buildRepairCostSections()
    }

    /**
     * Builds four interior sections in fixed order, each present even when it has no images.
     */
    fun buildInteriorPhotos(currentScan: SelromexScan) {
        val interiorTypes = listOf(
            SelromexImageTypeInterior.Seats,
            SelromexImageTypeInterior.Carpets,
            SelromexImageTypeInterior.Fascia,
            SelromexImageTypeInterior.DoorPads
        )
        val sections = mutableListOf<PhotosInteriorsListWithSection>()
        for (interiorType in interiorTypes) {
            val availableImages = currentScan.imagesExternal.mapNotNull { image ->
                if (image.typeInterior != interiorType) return@mapNotNull null

                PhotosInteriorAndDamage(
                    image = image,
                    damage = currentScan.damagesNotAuto
                        .find { it.bestRoi.image.id == image.id }
                )
            }
            sections.add(
                PhotosInteriorsListWithSection(
                    type = interiorType,
                    list = availableImages.toMutableList()
                )
            )
        }
        photosInteriorsListWithSection = sections
    }


    /**
     * When a cost is given and a scan is loaded, sends the scan's costs with that cost replacing
     * the entry at its location; for example, costs at A and B plus a new cost at B send A's entry
     * and the new B, while a new cost at C sends three entries. Otherwise no severity list is
     * sent.
     */
    fun calculateCost(costSettingsId: String, cost: SelromexRepairCost?) {
        showHideLoading = true
        val currentScan = selromex
        val newRepairCosts = if (cost != null && currentScan != null) {
            val mutableRepairCosts = currentScan.repairCosts.toMutableList()
            // Only the first entry at that location is removed; further duplicates stay.
            mutableRepairCosts.find { it.location == cost.location }?.let {
                mutableRepairCosts.remove(it)
            }
            mutableRepairCosts.add(cost)
            mutableRepairCosts
        } else null
        // Clears loading and reports the API code, tagged with the scan id.
        val failure = { apiCode: SelromexError.ApiCode ->
            showHideLoading = false
            onApiFailure(apiCode, mapOf("selromex_id" to selromexId))
            Unit
        }
        // Reads selromex when the reply arrives, so the costs and settings are written to whatever
        // scan is current then, not the one from the call.
        val success = { costs: List<SelromexRepairCost>, settings: SelromexCostSettings ->
            showHideLoading = false
            val updatedScan = selromex
            if (updatedScan != null) {
                // The copy is mutated and then assigned, so the delegate sees a new scan object.
                selromex = updatedScan.copy().also {
                    it.repairCosts = costs
                    it.costSettings = settings
                }
                buildInteriorPhotos(updatedScan)
                buildAdditionalAndExteriorPhotos(updatedScan)
            }
            buildRepairCostSections()
            Unit
        }

        DebugLog.log("$reportRepository: calculateCost-selromexId: $selromexId, costSettingsId: $costSettingsId")

        // Enum fields are sent by name as strings; null when no cost change was prepared.
        val severityApi = newRepairCosts?.map {
            ApiSeverityVehicleParts(
                it.costType,
                it.cost,
                it.severity.name,
                it.severityType,
                it.location.name,
            )
        }
        reportRepository.apiManager.calculateCost(
            ApiCalculateCost(selromexId, costSettingsId, severityApi),
            CalculateCostErrorHandler(reportRepository, failure),
            CalculateCostHandler(reportRepository, success, costSettingsId),
        )
    }


    /**
     * Does nothing without a loaded scan.
     */
    fun updateSignature(imageLoader: ImageLoader, signatureImageData: ByteArray) {
        val currentScan = selromex ?: return
        // Device scans use shortId when present, falling back to id; every other scan type uses
        // id.
        val vehicleBodyId = if (currentScan.type == SelromexScanType.Device) {
            currentScan.shortId ?: currentScan.id
        } else {
            currentScan.id
        }
        // Base64.DEFAULT inserts line breaks in long output, so the server receives wrapped Base64
        // text.
        val signatureImageString = Base64.encodeToString(signatureImageData, Base64.DEFAULT)

        val errorHandler = SaveSignatureFailureHandler(this, vehicleBodyId)

        // Both handlers get this view model and the same body id used in the request.
        val successHandler = ReportSignatureLoader(currentScan, this, vehicleBodyId, imageLoader)

        DebugLog.log("$signatureRepository: updateSignature")

        signatureRepository.apiManager.updateSignature(
            ApiUpdateSignature(vehicleBodyId, false, signatureImageString),
            ErrorForwarder(errorHandler),
            SuccessForwarder(successHandler),
        )
    }


    /**
     * Saves the client fields of the report; on success the report is reloaded and handed to the
     * delegate, as after a vehicle change.
     */
    fun updateClientInfo(clientInfo: SelromexReportClientInfo) {
        // With no scan loaded, the report date fields come from a default SelromexReport.
        val report = selromex?.report ?: SelromexReport()
        DebugLog.log("$signatureRepository: updateReport")
        signatureRepository.apiManager.updateReport(
            ApiUpdateReport(
                selromexId,
                ApiSelromexReport(
                    report.date, report.dateFirstPicture,
                    clientInfo.lastName, clientInfo.firstName, clientInfo.mail, clientInfo.phone,
                    clientInfo.personInCharge, clientInfo.notes
                )
            ),
            SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
            UpdateReportFailureHandler(signatureRepository, TaggedApiFailureHandler(this)),
            ReloadReportAfterUpdate(this)
        )
    }


    /**
     * Clears loading on either outcome but never sets it. On success, filterBodyDamages must run
     * before buildRepairCostSections and buildNewDamagesList, which read the lists it fills.
     */
    fun reloadScan() {
        reportRepository
            .loadSelromexForReport(
                selromexId,
                { apiCode: SelromexError.ApiCode ->
                    showHideLoading = false
                    onApiFailure(apiCode, mapOf("selromex_id" to selromexId))
                    Unit
                },
                { selromexScan: SelromexScan ->
                    showHideLoading = false
                    selromex = selromexScan
                    filterBodyDamages()
                    buildRepairCostSections()
                    buildInteriorPhotos(selromexScan)
                    buildAdditionalAndExteriorPhotos(selromexScan)
                    buildNewDamagesList()
                }
            )
    }


    fun refreshScan() {
        // Clears damages first so that stale body damages are not shown while the reload runs.
        damages = ArrayList()
        showHideLoading = true
        reportRepository
            .loadSelromexForReport(
                selromexId,
                ApiErrorTracker(this),
                ScanSectionsUpdater(this)
            )
    }

    companion object {
        /**
         * Example: sorts 3 and 1 give a positive result, so the second comes first; a null key
         * against sort 2 gives 1, placing the null one after; two nulls compare equal.
         */
        private fun compareBySort(first: RepairCostListWithSection, second: RepairCostListWithSection): Int {
            val location1 = first.locationSort
            val location2 = second.locationSort

            return if (location1 != null && location2 != null) {
                compareValues(location1.sort, location2.sort)
            } else {
                // If any is null, put them at the end
                if (location1 == null && location2 == null) 0 else if (location1 == null) 1 else -1
            }
        }
    }
}
