package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.domain.SelromexScan

/** Delegate for interacting with the Selromex SDK. */
interface SelromexFastTrackDelegate {

    /** Called with the scan once the Fast Track report has been created. */
    fun onReportCreated(scan: SelromexScan)
}
