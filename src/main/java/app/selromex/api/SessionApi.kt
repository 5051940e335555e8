package app.selromex.api

import ai.selromex.tcheksdk.domain.SelromexApiToken
import ai.selromex.tcheksdk.domain.SelromexCompany
import ai.selromex.tcheksdk.domain.SelromexCostSettings
import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexError

interface SessionApi {
    /**
     * On success the token, the company, the cost settings list and the devices (sorted by serial
     * number) are all non-null.
     */
    fun loadSession(
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (SelromexApiToken, SelromexCompany, List<SelromexCostSettings>, List<SelromexDevice>) -> Unit
    )
}
