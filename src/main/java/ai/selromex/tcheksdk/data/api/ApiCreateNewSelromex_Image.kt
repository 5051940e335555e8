/*
 * Pairs an image name with its nested data object for the images list of ApiCreateNewSelromex.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateNewSelromex_Image(
    val name: String,
    val data: ApiCreateNewSelromex_Image_Data
)
