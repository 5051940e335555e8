/*
 * Public failure callback with the same effect as ScanFetchFailureHandler: loading is turned off
 * and the code is reported with a single selromex_id tag.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexError

class TaggedApiFailureHandler(private val viewModel: ReportViewModel) : (SelromexError.ApiCode) -> Unit {

    override fun invoke(apiError: SelromexError.ApiCode) {
        // Loading is cleared before reporting, and selromex_id is read from the view model at call
        // time.
        viewModel.showHideLoading = false
        viewModel.onApiFailure(
            apiError,
            mapOf(
                "selromex_id" to viewModel.selromexId,
            ),
        )
    }
}
