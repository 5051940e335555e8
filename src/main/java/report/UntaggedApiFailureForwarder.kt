/*
 * Same effect as ApiFailureReporter, used where a failure should reach onApiFailure with nothing
 * else done.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexError

internal class UntaggedApiFailureForwarder(private val viewModel: ReportViewModel): (SelromexError.ApiCode) -> Unit {
    /**
     * Forwards the code with no tags and leaves the loading indicator as it is.
     */
    override fun invoke(apiCode: SelromexError.ApiCode) {
        viewModel.onApiFailure(apiCode)
    }
}
