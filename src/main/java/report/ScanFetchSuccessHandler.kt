/*
 * Success callback for a scan fetch: the view model's scan is replaced, the report builder's
 * delegate is told when there is one, and the caller's continuation runs last.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexSdk

internal class ScanFetchSuccessHandler(
    private val viewModel: ReportViewModel,
    private val onComplete: () -> Unit
) : (SelromexScan) -> Unit {
    /**
     * Stores the new scan before notifying the delegate; onComplete runs even when no
     * reportBuilder is set.
     */
    override fun invoke(selromex: SelromexScan) {
        viewModel.showHideLoading = false
        viewModel.scan = selromex
        SelromexSdk.shared.reportBuilder?.let {
            it.delegate?.onReportUpdate(selromex)
        }
        onComplete()
    }
}
