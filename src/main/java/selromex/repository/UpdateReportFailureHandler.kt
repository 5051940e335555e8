/*
 * Forwards report-update errors to onFailure unchanged, after first passing DebugLog a message
 * with the repository's string form and the error.
 */
package selromex.repository

import ai.selromex.tcheksdk.domain.SelromexError
import app.base.components.DebugLog

class UpdateReportFailureHandler(
  private val repository: ReportRepository,
  private val onFailure: (SelromexError.ApiCode) -> Unit
) : (SelromexError.ApiCode) -> Unit {
  override fun invoke(apiError: SelromexError.ApiCode) {
    DebugLog("$repository-updateReport-error: $apiError")
    onFailure(apiError)
  }
}
