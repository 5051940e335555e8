/*
 * Serializable vehicle record: id is required, every other field defaults to null when absent.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiVehicle(
    val id: String,
    val immat: String? = null,
    val brand: String? = null,
    val model: String? = null,
    val vin: String? = null,
    val color: String? = null,
)
