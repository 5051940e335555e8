/*
 * Tracks which companion device the app is connected to by probing the device URL with an HTTP
 * HEAD request and reporting the outcome through callbacks and a delegate. connect hands off to
 * connectPrivate, which cancels pending calls, picks the URL from the device mode and, on any
 * response, may fetch the device's local id through loadDevice before reaching
 * onCompanionServiceConnected; a transport failure goes to onCompanionServiceLost. Both handlers
 * post to the main thread, where the connection state is written. A default-network callback
 * registered at construction reconnects to the last device when a network appears and drops the
 * current one when it is lost; destroy unregisters it and clears all state.
 */
package ai.selromex.tcheksdk.business.companion

import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexDeviceMode
import ai.selromex.tcheksdk.sdk.SelromexCompanionDelegate
import ai.selromex.tcheksdk.sdk.SelromexSdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

import logging.Logger

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.IOException
import java.util.concurrent.TimeUnit

internal class InternalCompanionManager(val context: Context, override val devices: List<SelromexDevice>) : SelromexCompanionManager {
    companion object {
        private const val TAG = "CompanionManager"
    }

    /**
     * One shared client lets cancelHttpCalls reach every call made here through its dispatcher;
     * only the connect timeout is set, other timeouts keep OkHttp defaults.
     */
    private val httpClient = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build()

    /**
     * State changes and all delegate and callback invocations are posted here, so they run on the
     * main thread whichever OkHttp thread delivered the result.
     */
    private val handler = Handler(Looper.getMainLooper())

    var delegate: SelromexCompanionDelegate? = null
    private var currentDeviceConnected: SelromexDevice? = null
    override val deviceConnected: SelromexDevice?
        get() = currentDeviceConnected
    /**
     * Unlike currentDeviceConnected, this survives onCompanionServiceLost, which is what lets
     * onAvailable reconnect after a network drop; only destroy clears it.
     */
    private var lastDeviceConnected: SelromexDevice? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Reconnects without callbacks, so a success reaches the app only as
        // onCompanionServiceReconnected, and a failure calls nothing because triggerDelegate is
        // false.
        override fun onAvailable(network: Network) {
            lastDeviceConnected?.let { device ->
                Logger.log(TAG, "connectivityManager-onAvailable: reconnect to: ${device.serialNumber}")
                connectPrivate(reconnection = true, selromexDevice = device)
            }
        }

        override fun onLost(network: Network) {
            currentDeviceConnected?.let { device ->
                Logger.log(TAG, "connectivityManager-onLost: ${device.serialNumber}")
                // This is the only path that passes triggerDelegate = true, so it is the only
                // place the delegate hears onCompanionServiceLost.
                onCompanionServiceLost(device, triggerDelegate = true, failure = null)
            }
        }
    }

    init {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

        // Registering delivers onAvailable for the current default network, but
        // lastDeviceConnected is still null at construction, so no reconnect happens then.
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)

    }

    /**
     * Compares ids only, so a different instance carrying the same id counts as connected.
     */
    override fun isConnected(selromexDevice: SelromexDevice): Boolean = selromexDevice.id == currentDeviceConnected?.id

    override fun isConnected(selromexDeviceId: String): Boolean = selromexDeviceId == currentDeviceConnected?.id

    /**
     * OkHttp reports a cancelled call through its Callback.onFailure, so each superseded connect
     * ends in onCompanionServiceLost and its own onFailure block.
     */
    private fun cancelHttpCalls() {
        with(httpClient.dispatcher) {
            queuedCalls().forEach {
                Logger.log(TAG, "cancelHttpCalls-call.request().url: ${it.request().url}")
                it.cancel()
            }

            runningCalls().forEach {
                Logger.log(TAG, "cancelHttpCalls-call.request().url: ${it.request().url}")
                it.cancel()
            }
        }
    }

    override fun connect(selromexDevice: SelromexDevice, onFailure: SelromexDeviceFailure, onSuccess: SelromexDeviceSuccess) {
        connectPrivate(false, selromexDevice, onFailure, onSuccess)
    }

    private fun connectPrivate(reconnection: Boolean, selromexDevice: SelromexDevice, onFailure: SelromexDeviceFailure? = null, onSuccess: SelromexDeviceSuccess? = null) {
        // Cancelling first leaves the newest probe as the only one still in flight.
        cancelHttpCalls()
        // Local and hybrid devices use their own baseUrl (empty when null); distant devices read a
        // system property, with a fixed fallback.
        val url = when (selromexDevice.mode) {
            SelromexDeviceMode.local -> selromexDevice.baseUrl ?: ""
            SelromexDeviceMode.distant -> System.getProperty("selromex.companion.url", "https://companion.example")
            SelromexDeviceMode.hybrid -> selromexDevice.baseUrl ?: ""
        }
        Logger.log(TAG, "connect-selromexDevice.serialNumber: ${selromexDevice.serialNumber}, id: ${selromexDevice.id}, localId: ${selromexDevice.localId}, url: $url")
        val request = Request.Builder().apply {
            url(url)
            // HEAD asks only for status and headers; the request is tagged with the device id.
            method("HEAD", null)
            tag(selromexDevice.id)
        }.build()
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onCompanionServiceLost(selromexDevice, triggerDelegate = false, failure = onFailure)
            }

            // Any response counts as reachable here, whatever its status code.
            override fun onResponse(call: Call, response: Response) {
                Logger.log(TAG, "connect-onResponse-selromexDevice.serialNumber: ${selromexDevice.serialNumber}, id: ${selromexDevice.id}, localId: ${selromexDevice.localId}")
                // Only a local-mode device lacking localId needs a lookup; for example, a hybrid
                // device with a null localId connects straight away.
                if (selromexDevice.localId == null) {
                    if (selromexDevice.mode == SelromexDeviceMode.local) {
                        loadDevice(selromexDevice, failure = { deviceLost ->
                            onCompanionServiceLost(deviceLost, triggerDelegate = false, failure = onFailure)
                        }, success = { deviceUpdated ->
                            onCompanionServiceConnected(reconnection, deviceUpdated, onSuccess)
                        })
                    } else {
                        onCompanionServiceConnected(reconnection, selromexDevice, onSuccess)
                    }
                } else {
                    onCompanionServiceConnected(reconnection, selromexDevice, onSuccess)
                }
            }
        })
    }

    /**
     * Asks the device repository for devices, takes the first whose serialNumber matches and
     * copies its id into localId; a repository failure or no match reports failure with the
     * unchanged device.
     */
    private fun loadDevice(device: SelromexDevice, failure: SelromexDeviceFailure, success: SelromexDeviceSuccess) {
        Logger.log(TAG, "loadDevice-selromexDevice: ${device.serialNumber}")
        SelromexSdk.shared.deviceRepository.loadDevices(device, {
            failure(device)
        }) { devices ->
            devices.firstOrNull {
                it.serialNumber == device.serialNumber
            }.let {
                if (it != null) {
                    Logger.log(TAG, "loadDevice-onSuccess-selromexDevice.serialNumber: ${device.serialNumber}, id: ${device.id}, localId: ${it.id}")
                    // This mutates the caller's SelromexDevice object rather than a copy.
                    device.localId = it.id
                    success(device)
                } else {
                    failure(device)
                }
            }
        }
    }

    /**
     * Sets both current and last device, picks the delegate method by reconnection, then runs the
     * caller's success block after the delegate.
     */
    private fun onCompanionServiceConnected(reconnection: Boolean, device: SelromexDevice, success: SelromexDeviceSuccess?) {
        handler.post {
            currentDeviceConnected = device
            lastDeviceConnected = device

            if (reconnection) {
                Logger.log(TAG, "onCompanionServiceReconnected-selromexDevice.serialNumber: ${device.serialNumber}, id: ${device.id}, localId: ${device.localId}")
                delegate?.onCompanionServiceReconnected(device)
            } else {
                Logger.log(TAG, "onCompanionServiceConnected-selromexDevice.serialNumber: ${device.serialNumber}, id: ${device.id}, localId: ${device.localId}")
                delegate?.onCompanionServiceConnected(device)
            }
            success?.invoke(device)
        }
    }

    /**
     * Clears only the current device; the last device is kept for reconnection.
     */
    private fun onCompanionServiceLost(device: SelromexDevice, triggerDelegate: Boolean, failure: SelromexDeviceFailure?) {
        Logger.log(TAG, "onCompanionServiceLost-selromexDevice.serialNumber: ${device.serialNumber}, id: ${device.id}, localId: ${device.localId}")
        handler.post {
            currentDeviceConnected = null
            if (triggerDelegate) {
                delegate?.onCompanionServiceLost(device)
            }
            failure?.invoke(device)
        }
    }

    /**
     * Does not cancel in-flight calls or clear lastDeviceConnected, so a later onAvailable can
     * reconnect to this device.
     */
    override fun disconnect(selromexDevice: SelromexDevice) {
        onCompanionServiceLost(selromexDevice, triggerDelegate = false, failure = null)
    }

    override fun destroy() {
        Logger.log(TAG, "destroy")

        // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
        // registered, for example on a second destroy; that case is ignored.
        try {
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
        }

        // Cleared directly rather than posted, so callers see the reset immediately.
        currentDeviceConnected = null
        lastDeviceConnected = null

        delegate = null
    }

    /**
     * Returns the connected device only when it is in local mode, otherwise null.
     */
    internal fun altoIsLocal(): SelromexDevice? {
        return if (currentDeviceConnected?.mode == SelromexDeviceMode.local) {
            currentDeviceConnected
        } else {
            null
        }
    }

    /**
     * True for local or hybrid mode; false when nothing is connected.
     */
    internal fun imageIsLocal(): Boolean {
        return currentDeviceConnected?.mode == SelromexDeviceMode.local || currentDeviceConnected?.mode == SelromexDeviceMode.hybrid
    }
}
