package app.selromex.api

import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexSSO

interface SsoApi {
    fun loginSso(token: String,
                 onFailure: (SelromexError.ApiCode) -> Unit,
                 onSuccess: (SelromexSSO) -> Unit)

    /**
     * Generates an SSO token for the scan selromexId. validity may be null.
     */
    fun generateSsoToken(validity: Int?,
                       evveVia: Boolean,
                       selromexId: String,
                       onFailure: (SelromexError.ApiCode) -> Unit,
                       onSuccess: (SelromexSSO) -> Unit)
}
