/*
 * Serializable result carrying a message string and an optional severityVehicleParts list that
 * becomes null when the field is omitted.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiEditDamageResult(
	val message: String,
	val severityVehicleParts: List<ApiSeverityVehicleParts>? = null
)
