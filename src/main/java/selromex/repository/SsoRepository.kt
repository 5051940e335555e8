/*
 * Implements SsoApi. Both methods need the SDK's device UUID. They either verify an existing token
 * or request a new one from ApiManager. Each successful token result is converted by the
 * toSelromexSSO member extension, so the result handlers receive this repository as owner.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.data.api.sso.ApiSSOCheckResult_Token
import ai.selromex.tcheksdk.data.api.sso.ApiSSOGenerateToken
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexSSO
import ai.selromex.tcheksdk.domain.SelromexSSOAccess
import ai.selromex.tcheksdk.sdk.SelromexSdk
import app.base.components.DebugLog
import app.selromex.api.SsoApi

class SsoRepository(private val apiManager: ApiManager) : SsoApi {

  override fun loginSso(
    token: String,
    onFailure: (SelromexError.ApiCode) -> Unit,
    onSuccess: (SelromexSSO) -> Unit
  ) {
    // Without a device UUID, no request is made: onFailure gets TokenInvalid, and because it
    // returns Unit, its result can be returned directly.
    val uuid = SelromexSdk.shared.deviceUUID ?: return onFailure(SelromexError.ApiCode.TokenInvalid)

    // Errors are passed to DebugLog with the repository named through this, then forwarded to
    // onFailure.
    apiManager.ssoCheck(
      token,
      uuid,
      { apiError -> DebugLog("$this-checkToken-apiError: $apiError"); onFailure(apiError) },
      SsoCheckResultHandler(onSuccess, owner = this)
    )
  }

  override fun generateSsoToken(
    validity: Int?,
    evveVia: Boolean,
    selromexId: String,
    onFailure: (SelromexError.ApiCode) -> Unit,
    onSuccess: (SelromexSSO) -> Unit,
  ) {
    val uuid = SelromexSdk.shared.deviceUUID ?: return onFailure(SelromexError.ApiCode.TokenInvalid)
    // validity may be null and is passed through as is, together with evveVia and selromexId.
    val tokenRequest = ApiSSOGenerateToken(uuid, validity, evveVia, selromexId)
    apiManager.ssoGenerate(
      tokenRequest,
      TokenErrorForwarder(onFailure),
      SsoGenerateSuccessHandler(onSuccess, owner = this),
    )
  }

  /**
   * Each enabled flag adds one access, in the order EvveVia, FastTrack, Report. No flags
   * gives an empty list. A missing selromexPtr gives a null id.
   */
  fun ApiSSOCheckResult_Token.toSelromexSSO(): SelromexSSO {
    // The local list shadows the receiver's options property, so the flag checks below must read
    // this.options.
    val options = mutableListOf<SelromexSSOAccess>()
    if (this.options.evveVia) options.add(SelromexSSOAccess.EvveVia)
    if (this.options.fastTrack) options.add(SelromexSSOAccess.FastTrack)
    if (this.options.report) options.add(SelromexSSOAccess.Report)

    return SelromexSSO(
      this.uid,
      this.expired,
      options,
      selromexPtr?.id
    )
  }
}
