package selromex.repository

import ai.selromex.tcheksdk.data.api.sso.ApiSSOCheckResult_Token
import ai.selromex.tcheksdk.domain.SelromexSSO

class SsoCheckResultHandler(
  private val onSuccess: (SelromexSSO) -> Unit, private val owner: SsoRepository
) : (ApiSSOCheckResult_Token) -> Unit {
  override fun invoke(result: ApiSSOCheckResult_Token) {
    // toSelromexSSO is a member extension, so owner must be the receiver.
    val sso = with(owner) { result.toSelromexSSO() }
    onSuccess(sso)
  }
}
