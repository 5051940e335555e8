package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.domain.SelromexScan

interface SelromexReportDelegate {
    /**
     * Receives the updated SelromexScan. Registered through the SelromexReportBuilder delegate.
     */
    fun onReportUpdate(report: SelromexScan)
}
