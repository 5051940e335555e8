/*
 * A failure callback that logs whatever ApiCode it receives and always reports PVO2NotResponding
 * to the wrapped onFailure instead.
 */
package selromex.repository

import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexError.ApiCode
import app.base.components.DebugLog

internal class Pvo2FailureForwarder(
    private val onFailure: (ApiCode) -> Unit
) : (ApiCode) -> Unit {
    override fun invoke(apiError: ApiCode) {
        DebugLog.e(
            "ApiSelromexRepository",
            "uploadSelromexDataToPVO2-onFailure-$apiError"
        )
        onFailure(SelromexError.ApiCode.PVO2NotResponding)
    }
}
