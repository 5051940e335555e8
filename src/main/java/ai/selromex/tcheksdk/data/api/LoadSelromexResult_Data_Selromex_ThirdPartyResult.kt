/*
 * Serializable holder for an optional integer status, which stays null when the field is missing.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class LoadSelromexResult_Data_Selromex_ThirdPartyResult(
    val status: Int? = null,
)
