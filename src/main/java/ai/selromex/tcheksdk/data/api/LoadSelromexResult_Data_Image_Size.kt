/*
 * Serializable width and height pair; both integers are required, since neither has a default.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class LoadSelromexResult_Data_Image_Size(
    val width: Int,
    val height: Int,
)
