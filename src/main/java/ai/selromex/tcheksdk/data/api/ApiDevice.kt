/*
 * Serializable device record; only id and serialNumber have no default, so decoded input must
 * carry both.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiDevice(
    val id: String,
    val ipMachine: String? = null,
    val serialNumber: String,
    val gpsLocation: String? = null,
    val mode: Int? = null
)
