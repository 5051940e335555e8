/*
 * Serializable response with a message and an imagePtr string, both required when decoding.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiExternalImageResult(
	val message: String,
	val imagePtr: String
)
