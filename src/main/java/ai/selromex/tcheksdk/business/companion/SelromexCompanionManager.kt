package ai.selromex.tcheksdk.business.companion

import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.sdk.SelromexSdk

/** Connection results, each carrying the device they are about. */
typealias SelromexDeviceFailure = (SelromexDevice) -> Unit
typealias SelromexDeviceSuccess = (SelromexDevice) -> Unit

/**
 * Connection results, including delegate events, are delivered on the main thread. A network loss
 * reports onCompanionServiceLost. When the network returns, the last connected device is
 * reconnected automatically, even after disconnect, until destroy is called. Devices are compared
 * by id.
 */
interface SelromexCompanionManager {

    /**
     * True if companion feature is enabled and false if not.
     */
    val evveViaEnabled: Boolean
        get() = SelromexSdk.evveViaEnabled

    /**
     * List of the [SelromexDevice] that are available to use.
     */
    val devices: List<SelromexDevice>

    /**
     * Current [SelromexDevice] that is connected.
     */
    val deviceConnected: SelromexDevice?

    /**
     * Returns whereas a [SelromexDevice] is connected or not.
     * @param selromexDevice: [SelromexDevice] we want to know the status.
     * @return Boolean to give the result.
     */
    fun isConnected(selromexDevice: SelromexDevice): Boolean

    /**
     * Returns whereas a [SelromexDevice] is connected or not.
     * @param selromexDeviceId: the id of the [SelromexDevice] we want to know the status.
     * @return Boolean to give the result.
     */
    fun isConnected(selromexDeviceId: String): Boolean

    /**
     * Connect to a [SelromexDevice].
     * @param selromexDevice: The [SelromexDevice] you want to connect to.
     * @param onFailure: Blocked called if the connection failed
     * @param onSuccess: Blocked called if the connection success.
     */
    fun connect(selromexDevice: SelromexDevice, onFailure: SelromexDeviceFailure, onSuccess: SelromexDeviceSuccess)

    /**
     * Disconnect a [SelromexDevice] when connected.
     * @param selromexDevice: The [SelromexDevice] you want to disconnect from.
     */
    fun disconnect(selromexDevice: SelromexDevice)

    /**
     * Free ressources occupied by this class: disconnect the companion if it is connected, unregister network listener...
     */
    fun destroy()
}
