/*
 * Forwards calculate-cost API errors to onFailure unchanged, after first passing DebugLog a
 * message with the repository's string form and the error.
 */
package selromex.repository

import ai.selromex.tcheksdk.domain.SelromexError
import app.base.components.DebugLog

class CalculateCostErrorHandler(
  private val repository: ApiSelromexRepository,
  private val onFailure: (SelromexError.ApiCode) -> Unit
) : (SelromexError.ApiCode) -> Unit {
  override fun invoke(apiError: SelromexError.ApiCode) {
    DebugLog("$repository-calculateCost-apiError: $apiError")
    onFailure(apiError)
  }
}
