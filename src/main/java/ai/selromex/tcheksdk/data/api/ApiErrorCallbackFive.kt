/*
 * Adapts a one-argument callback to the three-argument error handler type, passing on only the
 * ApiCode and dropping status and details.
 */
package ai.selromex.tcheksdk.data.api

import ai.selromex.tcheksdk.domain.SelromexError

class ApiErrorCallbackFive(private val callback: (SelromexError.ApiCode) -> Unit) :
    (Int?, SelromexError.ApiCode, Any?) -> Unit {
    override fun invoke(status: Int?, apiError: SelromexError.ApiCode, details: Any?) {
        callback(apiError)
    }
}
