/*
 * Serializable pairing of a selromexId with a damageId; both must be present.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiDeleteDamage(
    val selromexId: String,
    val damageId: String
)
