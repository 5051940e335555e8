/*
 * Serializable result with a message; severityVehicleParts defaults to null when the key is
 * absent.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCalculateCostResult(
  val message: String,
  val severityVehicleParts: List<ApiSeverityVehicleParts>? = null
)
