/*
 * Passes each decision-tree API error on to onFailure without any change.
 */
package selromex.repository

import ai.selromex.tcheksdk.domain.SelromexError

class DecisionTreeErrorForwarder(
  private val onFailure: (SelromexError.ApiCode) -> Unit
) : (SelromexError.ApiCode) -> Unit {
  override fun invoke(apiError: SelromexError.ApiCode) = onFailure(apiError)
}
