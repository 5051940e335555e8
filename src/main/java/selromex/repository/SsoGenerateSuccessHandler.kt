/*
 * Converts the generated token result with owner's member extension toSelromexSSO, then passes the
 * resulting SelromexSSO to onSuccess.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.sso.ApiSSOCheckResult_Token
import ai.selromex.tcheksdk.domain.SelromexSSO

class SsoGenerateSuccessHandler(
  private val onSuccess: (SelromexSSO) -> Unit,
  private val owner: SsoRepository
) : (ApiSSOCheckResult_Token) -> Unit {
  override fun invoke(result: ApiSSOCheckResult_Token) {
    val sso = with(owner) { result.toSelromexSSO() }
    onSuccess(sso)
  }
}
