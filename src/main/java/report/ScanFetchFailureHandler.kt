/*
 * Unlike UntaggedApiFailureForwarder, this handler also ends loading and tags the failure, reading
 * selromexId when the error arrives rather than when the handler is built.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexError

internal class ScanFetchFailureHandler(
    private val viewModel: ReportViewModel,
) : (SelromexError.ApiCode) -> Unit {
    /**
     * Hides the loading indicator first, then reports the failure tagged with the current selromexId.
     */
    override fun invoke(apiError: SelromexError.ApiCode) {
        viewModel.showHideLoading = false
        viewModel.onApiFailure(apiError, mapOf("selromex_id" to viewModel.selromexId))
    }
}
