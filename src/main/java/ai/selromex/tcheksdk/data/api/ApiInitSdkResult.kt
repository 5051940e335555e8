/*
 * Decoded SDK-init response, where the token and devices become null when the input omits them.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiInitSdkResult(
    val message: String,
    val apiToken: ApiInitSdkResult_ApiToken? = null,
    val devicesList: List<ApiDevice>? = null
)
