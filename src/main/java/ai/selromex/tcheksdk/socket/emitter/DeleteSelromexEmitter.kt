/*
 * Handles a deleteSelromex socket event by passing the payload's selromexId to deleteSelromex,
 * which implementers supply. Unlike the other emitters, it makes no repository call before
 * notifying.
 */
package ai.selromex.tcheksdk.socket.emitter

import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.socket.SelromexEmitterListener
import org.json.JSONException
import org.json.JSONObject
import selromex.repository.ApiSelromexRepository

interface DeleteSelromexEmitter : SelromexEmitterListener {
    /**
     * The first socket argument is read as the JSON payload that carries selromexId.
     */
    override fun call(vararg args: Any?) {
        try {
            val data = args[0] as JSONObject
            // No fetch is made: the id goes straight to deleteSelromex inside the socket callback.
            data.optString("selromexId")?.let { selromexId ->
                deleteSelromex(selromexId)
            }
        } catch (e: JSONException) { }
    }

    private fun getSelromexRepository(): ApiSelromexRepository
            = ApiSelromexRepository(ApiManager.shared)
    fun deleteSelromex(selromexId: String)
}
