/*
 * Serializable result that carries only one required message string.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateReportResult(
    val message: String
)
