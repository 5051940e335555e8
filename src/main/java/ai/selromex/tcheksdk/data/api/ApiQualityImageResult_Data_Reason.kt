/*
 * Holds seven float scores, one per image condition, for kotlinx.serialization; all are required
 * and none has a default.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiQualityImageResult_Data_Reason(
        val blur: Float,
        val dark: Float,
        val dirt: Float,
        val flare: Float,
        val reflection: Float,
        val shadow: Float,
        val wet: Float,
)
