/*
 * Passes each emitted damage list to the fragment's list controller and drops it when the
 * controller is null.
 */
package ai.selromex.tcheksdk.ui.fasttrack.damagecheck

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexScanType

import kotlinx.coroutines.flow.FlowCollector

internal class DamageListCollector(
    private val fragment: FastTrackDamageCheckListFragment
) : FlowCollector<List<SelromexDamage>> {

    override suspend fun emit(value: List<SelromexDamage>) {
        // Because of the safe call, requireContext runs only when a controller exists;
        // repairIsAssigned is true only for Mobile scans and false when scan is null.
        fragment.damageListController?.showDamages(
            context = fragment.requireContext(),
            damages = value,
            repairIsAssigned = fragment.viewModel.scan?.type == SelromexScanType.Mobile
        )
    }

}
