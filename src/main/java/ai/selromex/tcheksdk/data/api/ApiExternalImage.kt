/*
 * Serializable payload pairing a selromexId string and an ApiImage with a nullable userPtr.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiExternalImage(
	val selromexId: String,
	val image: ApiImage,
	val userPtr: String?
)
