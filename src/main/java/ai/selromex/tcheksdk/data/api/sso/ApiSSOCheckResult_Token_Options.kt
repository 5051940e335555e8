/*
 * Holds five boolean option flags; kotlinx.serialization requires every flag when decoding, since
 * none has a default.
 */
package ai.selromex.tcheksdk.data.api.sso

import kotlinx.serialization.Serializable

@Serializable
data class ApiSSOCheckResult_Token_Options(
    val evveVia: Boolean,
    val fastTrack: Boolean,
    val cost: Boolean,
    val report: Boolean,
    val downloadRoi: Boolean,
) {
}
