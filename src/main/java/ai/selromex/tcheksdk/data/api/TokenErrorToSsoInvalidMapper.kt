/*
 * Forwards API error codes to onError, replacing any code for which isTokenError() holds with
 * TokenSSOInvalid; the status and error object are dropped.
 */
package ai.selromex.tcheksdk.data.api

import ai.selromex.tcheksdk.domain.SelromexError

internal class TokenErrorToSsoInvalidMapper(
    private val onError: (SelromexError.ApiCode) -> Unit,
) : (Int?, SelromexError.ApiCode, Any?) -> Unit {
    override fun invoke(status: Int?, code: SelromexError.ApiCode, error: Any?) {
        val mapped = if (code.isTokenError()) SelromexError.ApiCode.TokenSSOInvalid else code
        onError(mapped)
    }
}
