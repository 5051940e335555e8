/*
 * Serializable metadata holding one required integer angle; decoding fails when it is missing.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class LoadSelromexResult_Data_Image_Metadata(
    val angle: Int,
)
