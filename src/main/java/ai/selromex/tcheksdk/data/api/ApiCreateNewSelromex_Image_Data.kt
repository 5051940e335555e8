/*
 * Serializable image payload with an integer size map and optional orientation metadata, which
 * defaults to null when absent.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateNewSelromex_Image_Data(
    var size: Map<String, Int>,
    var metadata: ApiCreateNewSelromex_Image_Data_Metadata? = null

)
