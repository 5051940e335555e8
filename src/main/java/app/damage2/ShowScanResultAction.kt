/*
 * Shows a received scan. It clears the loading flag, stores and applies the scan, and then either
 * finishes the review or selects the first automatic damage.
 */
package app.damage2

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexScan

class ShowScanResultAction(
    val presenter: DamageViewModel,
    val scan: SelromexScan
) : () -> Unit {

    override fun invoke() {
        presenter.showHideLoading = false
        presenter.scan = scan
        presenter.applyScan(scan, false)
        // With no damage to review the summary is shown; otherwise the first one is selected.
        if (presenter.damagesAuto.isEmpty()) {
            presenter.delegate.onReviewFinished()
        } else {
            // The selection resets to 0 for every scan. For example, with three damages,
            // photoPositionFor gets the first damage's bestRoi and the delegate receives index 0,
            // count 3 and that damage.
            presenter.selectedIndex = 0
            val delegate = presenter.delegate
            val index = presenter.selectedIndex
            val count = presenter.damagesAuto.size
            val damage: SelromexDamage = presenter.damagesAuto[presenter.selectedIndex]
            presenter.photoPositionFor(presenter.damagesAuto[presenter.selectedIndex].bestRoi)
            delegate.onDamageSelected(index, count, damage)
        }
    }
}
