/*
 * Serializable metadata holding one required integer angle, nested inside ApiImage_Data.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiImage_Data_Metadata(
    val angle: Int
)
