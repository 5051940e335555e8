/*
 * Adapts a failure handler taking status, ApiCode and error object into a callback that receives
 * only the ApiCode.
 */
package ai.selromex.tcheksdk.data.api

import ai.selromex.tcheksdk.domain.SelromexError

internal class ApiErrorForwarderM(
    private val onError: (SelromexError.ApiCode) -> Unit,
) : (Int?, SelromexError.ApiCode, Any?) -> Unit {
    override fun invoke(status: Int?, code: SelromexError.ApiCode, error: Any?) {
        onError(code)
    }
}
