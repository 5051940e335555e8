package report

/**
 * Loads the report for the view model's selromexId, routing the result to the view model's handlers.
 */
class FetchReportAction(private val viewModel: ReportViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.reportRepository.loadSelromexForReport(
            selromexId = viewModel.selromexId,
            onFailure = ApiFailureForwarder(viewModel),
            onSuccess = ReportUpdateCallback(viewModel)
        )
    }
}
