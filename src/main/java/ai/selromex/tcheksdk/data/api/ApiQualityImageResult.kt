package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Quality image result
 * @property data The data of the response.
 */
@Serializable
data class ApiQualityImageResult(
  val status: Int,
  val data: ApiQualityImageResult_Data
)
