package report

import ai.selromex.tcheksdk.domain.SelromexError

/**
 * API error event delegate
 */
class ApiErrorHandler(private val viewModel: ReportViewModel): (SelromexError.ApiCode) -> Unit {

    override operator fun invoke(apiError: SelromexError.ApiCode) {
        // Loading is hidden first, then the failure is reported with the current selromex id
        // attached.
        viewModel.showHideLoading = false
        viewModel.onApiFailure(
            apiError,
            mapOf("selromex_id" to viewModel.selromexId)
        )
    }
}
