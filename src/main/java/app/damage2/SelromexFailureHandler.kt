package app.damage2

import ai.selromex.tcheksdk.domain.SelromexError

class SelromexFailureHandler(
    val presenter: DamageViewModel
) : (SelromexError.ApiCode) -> Unit {

    /**
     * Hides loading, then reports the failure with the selromex id attached.
     */
    override fun invoke(error: SelromexError.ApiCode) {
        presenter.hideLoading()
        presenter.onApiFailure(error, mapOf("selromex_id" to presenter.selromexId))
    }
}
