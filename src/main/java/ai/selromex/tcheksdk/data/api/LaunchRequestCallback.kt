/*
 * Turns OkHttp call outcomes into calls on two handlers. Responses with status 200 to 299 pass
 * their body text, or "{}" when there is no body, to successHandler. Every other outcome reaches
 * failureHandler with the HTTP status (null for transport failures), an ApiCode and, for
 * IOExceptions only, the exception itself. A 401 body is decoded with apiManager's JSON serializer
 * to pick a specific token ApiCode.
 */
package ai.selromex.tcheksdk.data.api

import ai.selromex.tcheksdk.domain.SelromexError
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.serialization.decodeFromString
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class LaunchRequestCallback(
    private val failureHandler: (Int?, SelromexError.ApiCode, Any?) -> Unit,
    private val successHandler: (Any) -> Unit,
    private val apiManager: ApiManager,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // A failed host lookup maps to NoInternet; any other IOException, such as a timeout, maps
        // to Unknown.
        if (e is UnknownHostException) {
            failureHandler(null, SelromexError.ApiCode.NoInternet, e)
        } else {
            failureHandler(null, SelromexError.ApiCode.Unknown, e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val responseCode = response.code
        if (responseCode in 200..299) {
            val body = response.body
            when {
                // body.string() reads the whole body into memory and closes it, which also
                // releases the response.
                body != null -> successHandler(body.string())
                else -> successHandler("{}")
            }
        } else if (responseCode == 401) {
            // An unreadable or missing body is treated as an invalid token
            val apiTokenError =
                response.body?.let {
                    try {
                        val json = apiManager.jsonSerializer
                        json.decodeFromString<ApiTokenError>(it.string())
                    } catch (exception: Exception) {
                        null
                    }
                }

            if (apiTokenError != null) {
                // Status values 7 to 10 each select a specific token code; any other value, for
                // example 3, falls back to TokenInvalid.
                val code = when (apiTokenError.status) {
                    9 -> SelromexError.ApiCode.TokenNotSDK
                    8 -> SelromexError.ApiCode.TokenExpired
                    10 -> SelromexError.ApiCode.TokenRevoked
                    7 -> SelromexError.ApiCode.TokenNoCredit
                    else -> SelromexError.ApiCode.TokenInvalid
                }
                failureHandler(responseCode, code, null)
            } else {
                failureHandler(responseCode, SelromexError.ApiCode.TokenInvalid, null)
            }
        } else {
            // The body is not read in this branch, so the response is closed explicitly to release
            // its connection.
            response.close()
            failureHandler(responseCode, SelromexError.ApiCode.Unknown, null)
        }
    }
}
