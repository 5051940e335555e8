package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * selromexId has no default, so decoding fails when the field is absent.
 */
@Serializable
data class ApiCreateNewSelromexResult(
    val selromexId: String
)
