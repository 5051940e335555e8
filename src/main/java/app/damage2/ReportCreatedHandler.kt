/*
 * When a scan is fetched, hides loading, stores the scan on the presenter and notifies the
 * fastTrackBuilder delegate; the !! throws if the SDK has no builder.
 */
package app.damage2

import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexSdk

class ReportCreatedHandler(
    val presenter: DamageViewModel,
    val onDone: () -> Unit
) : (SelromexScan) -> Unit {

    override fun invoke(selromexScan: SelromexScan) {
        presenter.hideLoading()
        presenter.scan = selromexScan
        SelromexSdk.shared.fastTrackBuilder!!.delegate.onReportCreated(selromexScan)
        // onDone runs last, after the scan has been stored.
        onDone()
    }
}
