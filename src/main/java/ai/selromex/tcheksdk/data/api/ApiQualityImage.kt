package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Quality image
 * @property b64 The image encoded in base 64.
 * @property url the url of the image
 * @property save true to save the image.
 */
@Serializable
data class ApiQualityImage(
  val b64: String? = null,
  val url: String? = null,
  val save: Boolean = false
)
