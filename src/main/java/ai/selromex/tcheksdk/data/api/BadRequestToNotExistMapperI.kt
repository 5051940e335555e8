package ai.selromex.tcheksdk.data.api

import ai.selromex.tcheksdk.domain.SelromexError

internal class BadRequestToNotExistMapperI(
    private val onError: (SelromexError.ApiCode) -> Unit,
) : (Int?, SelromexError.ApiCode, Any?) -> Unit {
    /**
     * Status 400 overrides any code with SelromexNotExist; every other status passes the code
     * through.
     */
    override fun invoke(status: Int?, code: SelromexError.ApiCode, error: Any?) {
        val mapped = if (status == 400) SelromexError.ApiCode.SelromexNotExist else code
        onError(mapped)
    }
}
