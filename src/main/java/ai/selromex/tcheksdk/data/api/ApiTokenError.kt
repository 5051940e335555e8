/*
 * Serializable payload pairing an error string with an integer status; property names serve as
 * JSON keys.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiTokenError(
  val error: String,
  val status: Int
)
