/*
 * Passes each token API error on to onFailure without any change.
 */
package selromex.repository

import ai.selromex.tcheksdk.domain.SelromexError

class TokenErrorForwarder(private val onFailure: (SelromexError.ApiCode) -> Unit) : (SelromexError.ApiCode) -> Unit {

  override fun invoke(selromexError: SelromexError.ApiCode) {
    onFailure(selromexError)
  }
}
