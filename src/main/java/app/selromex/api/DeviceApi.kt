package app.selromex.api

import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexError

interface DeviceApi {
    /**
     * The device may be null. On success the returned list may contain null entries.
     */
    fun registerDevice(
        device: SelromexDevice?,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexDevice?>) -> Unit
    )
}
