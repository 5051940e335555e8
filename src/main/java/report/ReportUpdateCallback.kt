/*
 * Stores each received scan on the view model, then passes it to the report builder delegate's
 * onReportUpdate.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexScan

class ReportUpdateCallback(private val viewModel: ReportViewModel) : (SelromexScan) -> (Unit) {
    override fun invoke(selromex: SelromexScan) {
        viewModel.scan = selromex
        viewModel.reportBuilder.delegate.onReportUpdate(selromex)
    }
}
