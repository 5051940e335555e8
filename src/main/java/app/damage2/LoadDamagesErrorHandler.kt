package app.damage2

import ai.selromex.tcheksdk.domain.SelromexError
import app.base.components.DebugLog

class LoadDamagesErrorHandler(
    val presenter: DamageViewModel
) : (SelromexError.ApiCode) -> Unit {

    /**
     * Clears the loading flag rather than calling hideLoading, then reports the failure with the
     * selromex id.
     */
    override fun invoke(error: SelromexError.ApiCode) {
        DebugLog.d("$presenter-loadDamages-apiError: $error")
        presenter.showHideLoading = false
        presenter.onApiFailure(error, mapOf("selromex_id" to presenter.selromexId))
    }
}
