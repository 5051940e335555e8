/*
 * Serializable box given by its centre, whose width and height default to 0f when the input omits
 * them.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable

data class LoadSelromexResult_Data_Damage_Previous_Zoom(
    val centerX: Float,
    val centerY: Float,
    val width: Float = 0f,
    val height: Float = 0f,
)
