/*
 * Serializable record of an image file's url, name and type; each defaults to null when absent.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class LoadSelromexResult_Data_Image_File(
    val url: String? = null,
    val name: String? = null,
    val type: String? = null,
)
