package app.damage

import ai.selromex.tcheksdk.domain.SelromexRepairCost

/**
 * Repair Cost Callback handler. Hides the loading and forwards the repair costs to the callback
 */
internal class RepairCostHandler(
    private val viewModel: DamageViewModel,
    private val callback: (List<SelromexRepairCost>) -> Unit
) : (List<SelromexRepairCost>) -> Unit {
    override fun invoke(repairCosts: List<SelromexRepairCost>) {
        // Loading is hidden before the callback runs, even when the list is empty.
        viewModel.showHideLoading = false
        callback(repairCosts)
    }
}
