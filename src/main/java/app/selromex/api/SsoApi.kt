package app.selromex.api

import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexSSO

interface SsoApi {
    fun loginSso(accessToken: String,
                 onError: (SelromexError.ApiCode) -> Unit,
                 onSuccess: (SelromexSSO) -> Unit)

    /**
     * Both callbacks take Any?, so callers must check the payload type themselves. userId may be
     * null.
     */
    fun refreshSession(userId: Int?,
                       shouldOverride: Boolean,
                       sessionId: String,
                       onError: (Any?) -> Unit,
                       onSuccess: (Any?) -> Unit)
}
