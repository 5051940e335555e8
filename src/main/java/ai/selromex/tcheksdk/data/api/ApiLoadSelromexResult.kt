/*
 * Serializable holder pairing a message string with a single LoadSelromexResult_Data object.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoadSelromexResult(
    val message: String,
    val data: LoadSelromexResult_Data
)
