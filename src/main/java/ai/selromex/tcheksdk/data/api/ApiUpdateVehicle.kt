/*
 * Pairs a selromexId with a nested vehicle object, which must itself be serializable.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateVehicle(
    val selromexId: String,
    val vehicle: ApiUpdateVehicle_SelromexVehicle,
)
