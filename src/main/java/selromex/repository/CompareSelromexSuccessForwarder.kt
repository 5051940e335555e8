/*
 * Turns a compare success into a call to onSuccess, dropping the result it receives.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiCompareSelromexResult

class CompareSelromexSuccessForwarder(private val onSuccess: () -> Unit) : (ApiCompareSelromexResult) -> Unit {

  override fun invoke(result: ApiCompareSelromexResult) {
    onSuccess()
  }
}
