/*
 * Stores each received scan on the view model, then notifies the report builder's delegate with
 * it.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexScan

class ScanUpdateAction(private val viewModel: ReportViewModel) : (SelromexScan) -> Unit {

    override fun invoke(scan: SelromexScan) {
        viewModel.scan = scan
        viewModel.reportBuilder.delegate.onReportUpdate(scan)
    }
}
