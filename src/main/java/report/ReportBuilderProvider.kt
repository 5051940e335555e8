/*
 * Shortcut to the shared SDK's report builder, which throws if it is null.
 */
package report

import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk

internal val SelromexSdk.Companion.sharedReportBuilder: SelromexReportBuilder
    get() = shared.reportBuilder!!
