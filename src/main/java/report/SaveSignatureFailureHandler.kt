package report

import ai.selromex.tcheksdk.domain.SelromexError
import app.base.components.AppLogger

class SaveSignatureFailureHandler(
    private val viewModel: ReportViewModel,
    private val selromexId: String,
) : (SelromexError.ApiCode) -> Unit {

    /**
     * Logs, then reports a signature failure tagged with the selromex_id captured at construction,
     * not the view model's current id.
     */
    override fun invoke(apiError: SelromexError.ApiCode) {
        viewModel.run {
            AppLogger.debug("$viewModel-saveSignature-apiError: $apiError")
            onApiFailure(
                apiError,
                mapOf(
                    "selromex_id" to selromexId,
                )
            )
        }
    }
}
