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
internal class ApiErrorHandler(
    private val viewModel: DamageViewModel,
    private val callback: (SelromexError.ApiCode) -> Unit
) : (SelromexError.ApiCode) -> Unit {
    override fun invoke(apiCode: SelromexError.ApiCode) {
        // The loading flag is cleared and the error stored before the caller's callback runs.
        viewModel.showHideLoading = false
        viewModel.selromexError = Consumable(apiCode)

        callback(apiCode)
    }
}
