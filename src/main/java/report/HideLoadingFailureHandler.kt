/*
 * Failure callback for calls whose errors need no reporting: onApiFailure is never called, and
 * only showHideLoading is turned off.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexError

/**
 * Any API error only clears the loading state, and the error itself is dropped.
 */
class HideLoadingFailureHandler(
    private val viewModel: ReportViewModel
) : (SelromexError.ApiCode) -> Unit {
    override fun invoke(error: SelromexError.ApiCode) {
        viewModel.showHideLoading = false
    }
}
