/*
 * Handles a detectionFinished socket event. The payload's selromexId is refetched as a full scan
 * through a new ApiSelromexRepository, and the fetched scan is handed to detectionFinished, which
 * implementers supply.
 */
package ai.selromex.tcheksdk.socket.emitter

import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.socket.SelromexEmitterListener
import org.json.JSONException
import org.json.JSONObject
import selromex.repository.ApiSelromexRepository

interface DetectionFinishedEmitter : SelromexEmitterListener {
    override fun call(vararg args: Any?) {
        try {
            val data = args[0] as JSONObject
            // Refetches the scan. onFailure is empty, so detectionFinished runs only when the fetch
            // succeeds.
            data.optString("selromexId")?.let { selromexId ->
                getSelromexRepository().fetchScan(selromexId,
                    onFailure = {
                    },
                    onSuccess = {
                        detectionFinished(it)
                    })
            }
        } catch (e: JSONException) { }
    }

    /**
     * A new repository is built over the shared ApiManager for each event, so no repository state
     * carries over between events.
     */
    private fun getSelromexRepository(): ApiSelromexRepository
            = ApiSelromexRepository(ApiManager.shared)
    fun detectionFinished(scan: SelromexScan)

}
