/*
 * A serializable pair of a client string and a Long id, and both fields are required.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
internal class ApiUploadSelromexDataToPVO2Result_Data(
  val client: String,
  val id: Long,
)
