package report

internal class ScanFetchAction(private val viewModel: ReportViewModel, val onFailure: () -> Unit) :
    () -> Unit {

    /**
     * onFailure goes only to the result handler. The load failure handler receives just the view
     * model.
     */
    override fun invoke() {
        viewModel.reportRepository.loadSelromexForReport(
            viewModel.selromexId,
            ApiFailureHandler4(viewModel),
            ReportUpdateHandler2(
                viewModel,
                onFailure
            )
        )
    }

}
