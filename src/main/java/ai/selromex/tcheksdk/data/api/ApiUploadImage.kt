package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * selromexId and deviceId default to null, so they may be absent when decoding; name and b64 are
 * required.
 */
@Serializable
data class ApiUploadImage(
  val selromexId: String? = null,
  val name: String,
  val deviceId: String? = null,
  val b64: String,
)
