/*
 * Serializable JWT claims that carry the identifiers, plus iat, the standard issued-at time.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiJwtPayload(
    val selromexId: String,
    val tokenId: String,
    val deviceId: String,
    val iat: Int,
)
