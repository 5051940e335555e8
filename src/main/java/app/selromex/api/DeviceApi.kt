package app.selromex.api

import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexError

interface DeviceApi {
    /**
     * Loads the company's devices. The device may be null; it only selects the host asked. On
     * success the list is sorted by serial number.
     */
    fun fetchDevices(
        device: SelromexDevice?,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexDevice>) -> Unit
    )

    /**
     * The same call under the name the companion manager uses.
     */
    fun loadDevices(
        device: SelromexDevice?,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexDevice>) -> Unit
    ) = fetchDevices(device, onFailure, onSuccess)
}
