/*
 * Serializable wrapper around a required token object; decoding fails when the token is missing.
 */
package ai.selromex.tcheksdk.data.api.sso

import kotlinx.serialization.Serializable

@Serializable
data class ApiSSOCheckResult(
    val token: ApiSSOCheckResult_Token,
)
