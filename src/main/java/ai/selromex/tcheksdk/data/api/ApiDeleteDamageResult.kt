/*
 * Serializable result carrying a message plus optional ApiSeverityVehicleParts, which defaults to
 * null when omitted.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiDeleteDamageResult(
    val message: String,
    val severityVehicleParts: List<ApiSeverityVehicleParts>? = null
)
