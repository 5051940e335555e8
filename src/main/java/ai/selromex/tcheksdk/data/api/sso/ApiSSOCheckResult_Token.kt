package ai.selromex.tcheksdk.data.api.sso

import ai.selromex.tcheksdk.data.api.Pointer
import kotlinx.serialization.Serializable

/**
 * selromexPtr may be absent, but uid, expired and options must be present.
 */
@Serializable
data class ApiSSOCheckResult_Token(
    val uid: String,
    val expired: Boolean,
    val options: ApiSSOCheckResult_Token_Options,
    val selromexPtr: Pointer? = null
)
