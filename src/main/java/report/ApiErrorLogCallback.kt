/*
 * Callback for SelromexError.ApiCode errors that logs the error through DebugLog, then sets the
 * view model's showHideLoading flag to false.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexError
import app.base.components.DebugLog

class ApiErrorLogCallback(private val viewModel: ReportViewModel) : (SelromexError.ApiCode) -> (Unit) {
    override fun invoke(apiError: SelromexError.ApiCode) {
        DebugLog.logTagger("ReportViewModel-switchToDraft-apiError: $apiError")
        viewModel.showHideLoading = false
    }
}
