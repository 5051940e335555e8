/*
 * Nothing else happens: the loading indicator is left as it is and no tags are attached to the
 * failure.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexError

/**
 * Lets onApiFailure be passed wherever a (SelromexError.ApiCode) -> Unit is expected.
 */
internal class ApiFailureReporter(private val viewModel: ReportViewModel) : Function1<SelromexError.ApiCode, Unit> {
    override fun invoke(apiCode: SelromexError.ApiCode) {
        viewModel.onApiFailure(apiCode)
    }
}
