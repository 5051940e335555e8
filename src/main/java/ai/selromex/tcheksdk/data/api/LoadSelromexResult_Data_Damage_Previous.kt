/*
 * Serializable reference to a previous damage image; roi, partBBox and cropImageUrl default to
 * null, so the input may omit them.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class LoadSelromexResult_Data_Damage_Previous(
    val imageId: String,
    val roi: LoadSelromexResult_Data_Damage_Previous_Zoom? = null,
    val partBBox: LoadSelromexResult_Data_Damage_Previous_Zoom? = null,
    val imageUrl: String,
    val cropImageUrl: String? = null
)
