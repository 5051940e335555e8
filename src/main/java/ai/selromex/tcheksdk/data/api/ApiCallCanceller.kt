package ai.selromex.tcheksdk.data.api

import ec.e
import ec.p_2

internal class ApiCallCanceller(
    private val url: String,
    private val allowedUrls: List<String>,
    private val owner: p_2,
) : (e) -> Unit {
    override fun invoke(call: e) {
        val currentUrl = call.B().j()

        // Calls whose value differs from url are left alone; a matching call is cancelled unless D
        // accepts it.
        if (currentUrl != url) {
            return
        }

        if (!ra.p_2.D(allowedUrls, currentUrl)) {
            call.cancel()
        }
    }
}
