/*
 * A serializable wrapper. Decoding requires a data field that holds a client and an id.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
internal class ApiUploadSelromexDataToPVO2Result(
  val data: ApiUploadSelromexDataToPVO2Result_Data,
)
