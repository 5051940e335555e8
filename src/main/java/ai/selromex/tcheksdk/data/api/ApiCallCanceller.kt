package ai.selromex.tcheksdk.data.api

import okhttp3.Call
import okhttp3.Dispatcher

internal class ApiCallCanceller(
    private val url: String,
    private val allowedUrls: List<String>,
    private val owner: Dispatcher,
) : (Call) -> Unit {
    override fun invoke(call: Call) {
        val currentUrl = call.request().tag()

        // Calls whose tag differs from url are left alone; a matching call is cancelled unless
        // allowedUrls holds it.
        if (currentUrl != url) {
            return
        }

        if (!allowedUrls.contains(currentUrl)) {
            call.cancel()
        }
    }
}
