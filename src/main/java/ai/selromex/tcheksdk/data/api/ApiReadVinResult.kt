/*
 * Serializable result; id is required, while vin falls back to null when the input omits it.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiReadVinResult(
        val id: String,
        val vin: String? = null
)
