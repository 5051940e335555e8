package report

class FetchReportAction2(private val viewModel: ReportViewModel): () -> Unit {

    override fun invoke() {

        // Loads the report for the current selromexId, with separate success and failure handlers.
        viewModel.reportRepository.loadSelromexForReport(
            selromexId = viewModel.selromexId,
            onFailure = ApiFailureHandler5(viewModel),
            onSuccess = ScanUpdateAction(viewModel)
        )
    }
}
