/*
 * Forwards an API error code to the report view model's onApiFailure, usable wherever an (ApiCode)
 * -> Unit callback is expected.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexError

class ApiCodeFailureHandler(private val viewModel: ReportViewModel) : (SelromexError.ApiCode) -> Unit {

    override fun invoke(apiCode: SelromexError.ApiCode) {
        viewModel.onApiFailure(apiCode)
    }
}
