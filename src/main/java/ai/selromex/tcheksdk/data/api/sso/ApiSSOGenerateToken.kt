/*
 * Holds a device id, a validity, five option flags and selromexId for kotlinx.serialization; the
 * secondary constructor builds it from fewer arguments.
 */
package ai.selromex.tcheksdk.data.api.sso

import kotlinx.serialization.Serializable

@Serializable
data class ApiSSOGenerateToken(
    val deviceId: String?,
    val validity: Int?,
    val evveVia: Boolean,
    val fastTrack: Boolean,
    val cost: Boolean,
    val report: Boolean,
    val downloadRoi: Boolean,
    val selromexId: String
    ) {
        /**
         * Takes cost from the caller and fixes the other flags: evveVia, fastTrack and downloadRoi
         * become false and report becomes true, so cost = true gives false, false, true, true,
         * false.
         */
        constructor (
                deviceId: String?,
                validity: Int?,
                cost: Boolean,
                selromexId: String,
        ) : this (
                deviceId = deviceId,
                validity = validity,
                evveVia = false,
                fastTrack = false,
                cost = cost,
                report = true,
                downloadRoi = false,
                selromexId = selromexId
        )
}
