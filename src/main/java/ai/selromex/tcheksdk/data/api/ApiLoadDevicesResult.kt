package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * data is non-null, unlike the selromex result, so a null list fails decoding.
 */
@Serializable
data class ApiLoadDevicesResult(
    val message: String,
    val data: List<ApiDevice>,
)
