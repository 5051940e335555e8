package ai.selromex.tcheksdk.data.api

import ai.selromex.tcheksdk.domain.SelromexError

/**
 * The status and error payload are ignored, and onError gets the code unchanged.
 */
internal class ApiErrorForwarderO0(
    private val onError: (SelromexError.ApiCode) -> Unit,
) : (Int?, SelromexError.ApiCode, Any?) -> Unit {
    override fun invoke(status: Int?, code: SelromexError.ApiCode, error: Any?) {
        onError(code)
    }
}
