package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.data.api.toDomainModel
import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexError.ApiCode
import app.selromex.api.DeviceApi

/**
 * Implémente [DeviceApi] avec l'API réseau
 */
internal class DeviceRepository(private val api: ApiManager) : DeviceApi {

    override fun fetchDevices(
        device: SelromexDevice?,
        onFailure: (ApiCode) -> Unit,
        onSuccess: (List<SelromexDevice>) -> Unit
    ) {
        api.loadDevices(device, onFailure) { result ->
            val selromexDevices = result.data.map { apiDevice ->
                apiDevice.toDomainModel()
            }
            // sortedWith returns a new list and is a stable sort, so devices with equal serial
            // numbers keep the order the server sent.
            val sortedDevices = selromexDevices.sortedWith(SerialNumberComparator())
            onSuccess(sortedDevices)
        }
    }

}
