/*
 * Bundles a selromexId, a company flag and a b64 string into one serializable object.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateSignature(
    val selromexId: String,
    val company: Boolean,
    val b64: String,
)
