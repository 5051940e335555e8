/*
 * Serializable pair of strings; both fields are required, having no defaults.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class LoadOldTcheksResult_Data(
  val selromexId: String,
  val selromexCreatedAt: String
)
