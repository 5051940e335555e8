/*
 * Callback that forwards an API error code to the view model's onApiFailure, passing no tags
 * argument.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexError

internal class ApiFailureForwarder(private val viewModel: ReportViewModel): (SelromexError.ApiCode) -> Unit {
    override fun invoke(apiCode: SelromexError.ApiCode) {
        viewModel.onApiFailure(apiCode)
    }
}
