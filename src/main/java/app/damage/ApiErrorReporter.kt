package app.damage

import ai.selromex.tcheksdk.domain.Consumable
import ai.selromex.tcheksdk.domain.SelromexError

/**
 * Api Callback handler
 *
 *
 * Handles the error returned by the Api Call. Sets viewModel fields to display the error message
 *
 */
private class ApiErrorReporter(
    private val viewModel: DamageViewModel,
    private val callback: (SelromexError.ApiCode) -> Unit
) : (SelromexError.ApiCode) -> Unit {
    /**
     * Same steps as ApiErrorHandler: hide loading, store the error for display, then forward the
     * code.
     */
    override fun invoke(apiCode: SelromexError.ApiCode) {
        viewModel.showHideLoading = false
        viewModel.selromexError = Consumable(apiCode)

        callback(apiCode)
    }
}
