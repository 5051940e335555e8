/*
 * Serializable cost, severity and location record; all five fields are non-null and required.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiSeverityVehicleParts(
    val costType: String,
    val cost: Float,
    val severity: String,
    val severityType: String,
    val location: String
)
