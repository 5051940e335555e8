/*
 * Receives API error codes, hides the loading state and hands the error to the presenter.
 */
package evvevia

import ai.selromex.tcheksdk.domain.SelromexError

class ApiErrorHandler(
    private val viewModel: EvveViaPresenter,
) : (SelromexError.ApiCode) -> Unit {
    override fun invoke(apiError: SelromexError.ApiCode) {
        viewModel.showHideLoading = false
        viewModel.onApiFailure(apiError)
    }
}
