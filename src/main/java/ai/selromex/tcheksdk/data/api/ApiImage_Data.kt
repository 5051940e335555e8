/*
 * Serializable image size values keyed by string, with metadata null unless supplied.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiImage_Data(
    var size: Map<String, Int>,
    var metadata: ApiImage_Data_Metadata? = null
)
