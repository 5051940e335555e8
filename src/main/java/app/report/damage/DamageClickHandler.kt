/*
 * Serves as a damage click callback by implementing the function type. It reads the scan at click
 * time, not at construction.
 */
package app.report.damage

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.ui.damage.DamageImageCompareActivity

/**
 * Click on a new damage of the report: opens the damage beside its state in the previous scan.
 * Without a loaded scan the click does nothing.
 */
internal class DamageClickHandler(private val fragment: ReportNewDamagesFragment) : (SelromexDamage) -> Unit {
    override fun invoke(damage: SelromexDamage) {
        val scan = fragment.viewModel.scan ?: return
        // requireContext throws IllegalStateException if the fragment is detached when the click
        // arrives.
        fragment.startActivity(DamageImageCompareActivity.createIntent(fragment.requireContext(), scan, damage))
    }
}
