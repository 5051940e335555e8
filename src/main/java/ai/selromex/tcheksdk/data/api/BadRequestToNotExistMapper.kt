/*
 * Adapts a one-argument ApiCode callback to a three-argument handler of status, code and payload;
 * each call forwards exactly one code and never reads the payload.
 */
package ai.selromex.tcheksdk.data.api

import ai.selromex.tcheksdk.domain.SelromexError

internal class BadRequestToNotExistMapper(
    private val onError: (SelromexError.ApiCode) -> Unit,
) : (Int?, SelromexError.ApiCode, Any?) -> Unit {
    /**
     * A 400 status always becomes SelromexNotExist; other or null statuses keep the incoming code.
     */
    override fun invoke(status: Int?, code: SelromexError.ApiCode, error: Any?) {
        val mapped = if (status == 400) SelromexError.ApiCode.SelromexNotExist else code
        onError(mapped)
    }
}
