/*
 * Hands a received scan to a ShowScanResultAction, run through the presenter's ifLifeCycleActive.
 */
package app.damage2

import ai.selromex.tcheksdk.domain.SelromexScan

class ScanReceivedHandler(
    val presenter: DamageViewModel
) : (SelromexScan) -> Unit {

    override fun invoke(scan: SelromexScan) {
        presenter.ifLifeCycleActive(ShowScanResultAction(presenter, scan))
    }
}
