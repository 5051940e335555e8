package report

import ai.selromex.tcheksdk.domain.SelromexError

class ApiFailureHandler2(private val viewModel: ReportViewModel) : (SelromexError.ApiCode) -> Unit {

    override fun invoke(apiError: SelromexError.ApiCode) {
        // Loading is cleared before reporting, and selromex_id is read from the view model at call
        // time.
        viewModel.isLoading = false
        viewModel.onApiFailure(
            apiCode = apiError,
            extra = mapOf(
                "selromex_id" to viewModel.selromexId,
            ),
        )
    }
}
