/*
 * Serializable response pairing a message with a data list that may be null.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoadAllSelromexResult(
    val message: String,
    val data: List<ApiLoadAllSelromexResult_Data>?,
)
