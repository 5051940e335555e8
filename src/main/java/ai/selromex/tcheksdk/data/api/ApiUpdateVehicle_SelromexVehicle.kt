/*
 * Serializable record requiring only id; the five other fields default to null when their keys are
 * absent.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateVehicle_SelromexVehicle(
    val id: String,
    val immat: String? = null,
    val brand: String? = null,
    val model: String? = null,
    val vin: String? = null,
    val color: String? = null,
)
