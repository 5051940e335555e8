/*
 * Serializable request body with a single required string field, b64.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiReadVin(
        val b64: String,
)
