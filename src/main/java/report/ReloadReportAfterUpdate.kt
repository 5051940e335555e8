/*
 * Callback run after an update to refetch the report. Failures go untagged to onApiFailure, and
 * success goes to ScanUpdateAction.
 */
package report

class ReloadReportAfterUpdate(private val viewModel: ReportViewModel): () -> Unit {

    override fun invoke() {

        // Loads the report for the current selromexId, with separate success and failure handlers.
        viewModel.reportRepository.loadSelromexForReport(
            selromexId = viewModel.selromexId,
            onFailure = ApiFailureReporter(viewModel),
            onSuccess = ScanUpdateAction(viewModel)
        )
    }
}
