/*
 * Kotlinx-serializable result carrying a message and the created damage's id.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateDamageResult(
    val message: String,
    val damageId: String,
)
