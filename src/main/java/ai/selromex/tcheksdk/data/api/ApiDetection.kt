/*
 * Serializable pairing of a selromexId string with a required createDamage boolean flag.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiDetection(val selromexId: String, val createDamage: Boolean)
