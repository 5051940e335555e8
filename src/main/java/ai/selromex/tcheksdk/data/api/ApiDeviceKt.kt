@file:JvmName("ApiDeviceKt")

package ai.selromex.tcheksdk.data.api

import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexDeviceMode

internal fun ApiDevice.toDomainModel(): SelromexDevice {
    // A missing ipMachine leaves baseUrl, parseUrl and altoUrl all null.
    val apiUrl = this.ipMachine?.let {
        "http://$it:1337"
    }

    val webSocketUrl = this.ipMachine?.let {
        "http://$it:1338"
    }

    // The mode is the ordinal of SelromexDeviceMode; unknown or missing values fall back to local
    val mode = this.mode
        ?.let { deviceMode ->
            SelromexDeviceMode.values()
                .getOrNull(deviceMode)
        }
        ?: SelromexDeviceMode.local

    // baseUrl and parseUrl share the address and port 1337; altoUrl (REST and sockets of a local device) uses 1338.
    return SelromexDevice(
        id = id,
        ipMachine = ipMachine,
        serialNumber = serialNumber,
        baseUrl = apiUrl,
        parseUrl = apiUrl,
        altoUrl = webSocketUrl,
        mode = mode
    )
}
