/*
 * Serializable payload pairing selromexId and costSettingsId with optional newCost severity parts.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCalculateCost(
  val selromexId: String,
  val costSettingsId: String,
  val newCost: List<ApiSeverityVehicleParts>?,
)
