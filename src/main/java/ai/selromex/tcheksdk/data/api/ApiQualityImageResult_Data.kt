/*
 * Serializable quality result for one image; cut, angle and reason default to null when absent,
 * and cut and angle stay plain strings.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiQualityImageResult_Data(
    val type: String,
    val quality: Float,
    val cut: String? = null,
    val rotation: Int,
    val angle: String? = null,
    val reason: ApiQualityImageResult_Data_Reason? = null
)
