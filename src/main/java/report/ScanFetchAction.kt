package report

internal class ScanFetchAction(private val viewModel: ReportViewModel, val onComplete: () -> Unit) :
    () -> Unit {

    /**
     * onComplete goes only to the success handler. The load failure handler receives just the view
     * model.
     */
    override fun invoke() {
        viewModel.reportRepository.loadSelromexForReport(
            viewModel.selromexId,
            ScanFetchFailureHandler(viewModel),
            ScanFetchSuccessHandler(
                viewModel,
                onComplete
            )
        )
    }

}
