/*
 * Holds one serializable record with an identifier, an image reference, a required center point,
 * and width, height and radius that default to zero.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * When decoding, id, imagePtr, centerX and centerY must be present; any other field may be missing
 * and takes its default.
 */
@Serializable
data class LoadSelromexResult_Data_Roi(
    val id: String,
    val imagePtr: Pointer,
    val folder: String? = null,
    val picture: Int? = null,
    val createdAt: String? = null,
    val centerX: Float,
    val centerY: Float,
    val width: Float = 0f,
    val height: Float = 0f,
    val radius: Float = 0f,
    val isAuto: Boolean? = null,
)
