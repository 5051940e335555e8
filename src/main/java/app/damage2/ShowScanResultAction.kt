package app.damage2

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexScan

class ShowScanResultAction(
    val presenter: DamagesPresenter,
    val scan: SelromexScan
) : () -> Unit {

    override fun invoke() {
        presenter.showHideLoading = false
        presenter.scan = scan
        presenter.applyScan(scan, false)
        // With no damages the loading state is shown; otherwise the first damage is selected.
        if (presenter.damages.isEmpty()) {
            presenter.delegate.onShowLoading()
        } else {
            presenter.selectedIndex = 0
            val delegate = presenter.delegate
            val index = presenter.selectedIndex
            val count = presenter.damages.size
            val damage: SelromexDamage = presenter.damages[presenter.selectedIndex]
            // photoPositionFor runs before the delegate is told of the selection; index, count and
            // damage were read just before.
            presenter.photoPositionFor(presenter.damages[presenter.selectedIndex].bestRoi)
            delegate.onDamageSelected(index, count, damage)
        }
    }
}
