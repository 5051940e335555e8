package app.damage2

import ai.selromex.tcheksdk.domain.SelromexError
import app.base.components.DebugLog

class CreateReportErrorHandler(
    val presenter: DamageViewModel
) : (SelromexError.ApiCode) -> Unit {

    /**
     * Hides loading before reporting the failure, and attaches the selromex id as context.
     */
    override fun invoke(error: SelromexError.ApiCode) {
        DebugLog.d("$presenter-CreateReport-apiError: $error")
        presenter.hideLoading()
        presenter.onApiFailure(error, mapOf("selromex_id" to presenter.selromexId))
    }
}
