package app.selromex.api

import ai.selromex.tcheksdk.domain.SelromexApiToken
import ai.selromex.tcheksdk.domain.SelromexCompany
import ai.selromex.tcheksdk.domain.SelromexCostSettings
import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexError

interface SessionApi {
    /**
     * On success the token may be null and device entries may be null. The company and the cost
     * settings list are not nullable.
     */
    fun loadSession(
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (SelromexApiToken?, SelromexCompany, List<SelromexCostSettings>, List<SelromexDevice?>) -> Unit
    )
}
