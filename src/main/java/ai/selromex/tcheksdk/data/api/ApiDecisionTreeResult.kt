/*
 * Serializable wrapper holding one required message string; decoding fails if it is absent.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiDecisionTreeResult(
    val message: String
)
