/*
 * Holds report data: a timestamp, an optional first-picture date, client details, and signature
 * names and URLs.
 */
package ai.selromex.tcheksdk.domain

import java.util.Date

data class SelromexReport(
    val date: Date = Date(),
    val dateFirstPicture: Date? = null,
    var clientInfo: SelromexReportClientInfo? = null,
    var signatorySignatureName: String? = null,
    var companySignatureName: String? = null,
    var signatorySignatureUrl: String? = null,
    var companySignatureUrl: String? = null
)
