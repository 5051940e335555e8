package report

import ai.selromex.tcheksdk.domain.SelromexError

internal class ApiErrorTracker(private val viewModel: ReportViewModel) :
    (SelromexError.ApiCode) -> Unit {
    /**
     * Loading is hidden first. The failure is then reported with a selromex_id tag so it can be tied
     * to this report's id.
     */
    override fun invoke(apiError: SelromexError.ApiCode) {
        viewModel.showHideLoading = false
        val tags = mapOf("selromex_id" to viewModel.selromexId)

        viewModel.onApiFailure(apiError, tags)
    }
}
