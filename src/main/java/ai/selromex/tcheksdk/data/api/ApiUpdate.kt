/*
 * Serializable payload carrying an objectId, a type string and a list of ApiUpdate_Save entries.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdate(
  val objectId: String,
  val type: String,
  val save: List<ApiUpdate_Save>,
)
