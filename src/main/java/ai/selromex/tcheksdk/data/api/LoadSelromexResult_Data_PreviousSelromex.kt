package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Both fields are required; selromexCreatedAt stays an unparsed string here.
 */
@Serializable
data class LoadSelromexResult_Data_PreviousSelromex(
    val id: String,
    val selromexCreatedAt: String,
)
