/*
 * Keeps the damages of one fetched scan, split into automatic, previous-comparison and manual body
 * lists that are exposed as flows. fetchScan and loadDamages request the scan for selromexId
 * through scanService, and applyScan rebuilds every list from the result. notifySelected reports
 * the automatic damage at selectedIndex to delegate. selromexId must be set before fetching and
 * delegate before notifying, as both are lateinit. loadDamages starts a request only once, and
 * later calls just report the current selection again.
 */
package app.damage2

import ai.selromex.tcheksdk.domain.PhotoPosition
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.domain.SelromexRoi
import ai.selromex.tcheksdk.domain.SelromexScan
import app.base.components.BaseViewModel
import app.base.components.DebugLog
import app.settings.StateFlowDelegate
import app.selromex.api.ScanApi
import app.selromex.api.VehicleApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.inject
import java.util.Date

class DamageViewModel: BaseViewModel() {

    /**
     * Re-emits each list from the source flow with the entries marked deleted removed.
     */
    class FilteredDamagesFlow(
            private val source: Flow<List<SelromexDamage>>
    ): Flow<List<SelromexDamage>> {
        override suspend fun collect(collector: FlowCollector<List<SelromexDamage>>) {
            source.collect {
                collector.emit(it.filter { !it.isDeleted })
            }
        }
    }

    lateinit var selromexId: String
    lateinit var delegate: DamageView

    var scan: SelromexScan? = null

    private val damagesState = StateFlowDelegate<MutableList<SelromexDamage>>(mutableListOf())
    var damages by damagesState
    val damagesFlow = damagesState.asFlow()

    private val damagesAutoState = StateFlowDelegate<MutableList<SelromexDamage>>(mutableListOf())
    var damagesAuto by damagesAutoState
    val damagesAutoFlow = damagesAutoState.asFlow()

    private val damagesAutoOldState = StateFlowDelegate<MutableList<SelromexDamage>>(mutableListOf())
    var damagesAutoOld by damagesAutoOldState
    val damagesAutoOldFlow = damagesAutoOldState.asFlow()

    val filteredDamagesFlow = FilteredDamagesFlow(damagesFlow)
    var notAutoBodyDamages = mutableListOf<SelromexDamage>()

    var loadStartTime: Date? = null
    /**
     * Minus one means nothing is selected; notifySelected needs an index inside damagesAuto.
     */
    var selectedIndex = -1

    var showHideLoadingReport: Boolean
        get() = showHideLoading
        set(value) { showHideLoading = value }

    val scanService by inject<ScanApi>()
    val vehicleService by inject<VehicleApi>()

    fun hideLoading() {
        showHideLoadingReport = false
    }

    fun applyScan(selromexScan: SelromexScan, restoreDeleted: Boolean) {

        // Remember which damages were deleted before the lists are cleared
        fun deletedDamages(): Map<String, SelromexDamage> =
                damagesAuto
                        .filter { it.isDeleted }
                        .associateBy { it.id }

        // The snapshot reads damagesAuto, so it must be taken before that list is cleared below.
        val deleted = deletedDamages()
        damages.clear()
        damagesAuto.clear()
        damagesAutoOld.clear()
        notAutoBodyDamages.clear()

        // Copies deletion flags onto matching ids of the new scan, so an id deleted locally stays
        // deleted after a refetch; ids not in the snapshot keep the scan's own flag.
        if (deleted.isNotEmpty() && restoreDeleted) {
            selromexScan.damagesAuto.forEach { damage ->
                damage.isDeleted = deleted[damage.id]?.isDeleted ?: damage.isDeleted
            }
        }

        val auto = mutableListOf<SelromexDamage>()
        val autoOld = mutableListOf<SelromexDamage>()

        // When comparing, only new damages that have a previous counterpart are kept, and they are
        // added to both lists.
        if (selromexScan.canCompare) {
            selromexScan.damagesAuto.forEach { damage ->
                if (damage.isNew && damage.previous != null) {
                    auto.add(damage)
                    autoOld.add(damage)
                }
            }
            damagesAuto = auto
            damagesAutoOld = autoOld
        } else {
            // Without comparison only body damages are kept, and damagesAutoOld stays empty from
            // the clear above.
            damagesAuto = selromexScan.damagesAuto
                    .filter { it.bestRoi.image.typeExterior == SelromexImageTypeExterior.Body }
                    .toMutableList()
        }

        notAutoBodyDamages = selromexScan.damagesNotAuto
                .filter { it.bestRoi.image.typeExterior == SelromexImageTypeExterior.Body }
                .toMutableList()

        // Automatic damages come first, so with 3 automatic and 2 manual damages, indices 0 to 2
        // are automatic.
        damages = (damagesAuto + notAutoBodyDamages).toMutableList()
    }

    internal fun photoPositionFor(roi: SelromexRoi): PhotoPosition? {
        // A missing angle maps to minus one, so it gives null, as does any angle outside the
        // enum's range.
        return PhotoPosition.Angle.values().getOrNull(roi.image.metadata?.angle ?: -1)?.let {
            PhotoPosition(it)
        }
    }

    fun fetchScan() {
        // The error callback comes first and the success callback second, and both hide the
        // loading indicator.
        scanService.fetchScan(
                selromexId,
                { hideLoading(); onApiFailure(it, mapOf("selromex_id" to selromexId)) },
                { hideLoading(); scan = it; applyScan(it, restoreDeleted = true) }
        )
    }

    fun notifySelected() {
        photoPositionFor(damagesAuto[selectedIndex].bestRoi)
        // The total counts only automatic damages, not the manual ones in damages.
        delegate.onDamageSelected(
                selectedIndex,
                damagesAuto.size,
                damagesAuto[selectedIndex])
    }

    fun loadDamages() {

        // A load was already started: only notify the current selection again, once there is one
        if (loadStartTime != null) {
            if (selectedIndex in damagesAuto.indices) notifySelected()
            return
        }

        // Setting the start time marks the load as begun; nothing here resets it, so later calls
        // take the early return above.
        loadStartTime = Date()
        selectedIndex = -1

        damages.clear()
        damagesAuto.clear()
        damagesAutoOld.clear()
        notAutoBodyDamages.clear()

        showHideLoading = true

        DebugLog.d("$this: loadDamages-selromexId: $selromexId")
        scanService.fetchScan(selromexId,
                LoadDamagesErrorHandler(this@DamageViewModel),
                ScanReceivedHandler(this@DamageViewModel))
    }
}
