/*
 * Handles a createReport socket event. The payload's selromexId is loaded as a report scan through
 * a new ApiSelromexRepository, and the loaded scan is passed to createReport, which implementers
 * supply.
 */
package ai.selromex.tcheksdk.socket.emitter

import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.socket.SelromexEmitterListener
import org.json.JSONException
import org.json.JSONObject
import selromex.repository.ApiSelromexRepository

interface CreateReportEmitter : SelromexEmitterListener {
    /**
     * Implementers override only createReport; this default call reads the first socket argument
     * as the JSON payload.
     */
    override fun call(vararg args: Any?) {
        try {
            val data = args[0] as JSONObject
            // Loads the scan for the report. onFailure is empty, so createReport runs only on
            // success.
            data.optString("selromexId")?.let { selromexId ->
                getSelromexRepository().loadSelromexForReport(selromexId,
                    onFailure = {
                    },
                    onSuccess = {
                        createReport(it)
                    })
            }
        } catch (e: JSONException) { }
    }

    /**
     * A new repository is built over the shared ApiManager on each event.
     */
    private fun getSelromexRepository()
                                       = ApiSelromexRepository(ApiManager.shared)
    fun createReport(scan: SelromexScan)

}
