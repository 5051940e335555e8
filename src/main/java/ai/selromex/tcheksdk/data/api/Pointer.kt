/*
 * Serializable reference holding one string id; decoding fails if id is absent.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class Pointer(val id: String)
