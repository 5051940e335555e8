/*
 * Serializable result that carries only a single required message string.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiDetectionResult(val message: String)
