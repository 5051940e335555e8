/*
 * Serializable record with one required message string; decoding fails when it is missing.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateVehicleResult(
    val message: String,
)
