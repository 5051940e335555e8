/*
 * Kotlinx-serializable result type holding a single message string.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompareSelromexResult(
    val message: String,
)
