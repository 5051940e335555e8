/*
 * Opens one socket.io connection per scan and routes server events to typed emitter listeners. The
 * constructor picks the server URL and connects at once. subscribe maps each listener's interface
 * to a wire event name, records the listener in listEmitter and registers it with socket.on, and
 * the unsubscribe methods undo both steps. New-scan events use a wire name that depends on the
 * scan type, so every registration and removal goes through getSocketEventName.
 */
package ai.selromex.tcheksdk.socket

import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexDeviceMode
import ai.selromex.tcheksdk.domain.SelromexScanType
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.socket.SelromexSocketManager.SocketEvent
import ai.selromex.tcheksdk.socket.emitter.CreateReportEmitter
import ai.selromex.tcheksdk.socket.emitter.DeleteSelromexEmitter
import ai.selromex.tcheksdk.socket.emitter.DetectionFinishedEmitter
import ai.selromex.tcheksdk.socket.emitter.NewSelromexEmitter
import io.socket.client.IO
import io.socket.client.Socket
import app.base.components.DebugLog

class InternalSocketManager(apiTokenId: String,
                            private val selromexScanType: SelromexScanType,
                            device: SelromexDevice?): SelromexSocketManager {

    private val socket: Socket
    /**
     * Tracks subscribers so that unsubscribe(SocketEvent) can find them by interface; duplicates
     * are kept, and remove drops only the first match.
     */
    private val listEmitter: MutableList<SelromexEmitterListener> = mutableListOf()
    private var isLocal = false

    init {
        // Reads the default server from the selromex.socket.url system property, or else a fixed
        // fallback, and appends the API token as the tokenId query parameter.
        var urlSocket = "${System.getProperty("selromex.socket.url", "https://realtime.example")}?tokenId=$apiTokenId"
        // A local device reachable through the companion gets its own socket server
        if (selromexScanType == SelromexScanType.Device) {
            if (device?.mode == SelromexDeviceMode.local) {
                // A local device uses its altoUrl only when a companion manager exists and reports
                // the device id as connected; otherwise the scan stays on the default server.
                if (SelromexSdk.shared.currentCompanionManager?.isConnected(device.id) == true) {
                    urlSocket = "${device.altoUrl}?tokenId=$apiTokenId"
                    // Set for a socket opened on the local device's server.
                    isLocal = true
                }
            }
        }
        DebugLog.log("$TAG-init-url: $urlSocket")
        socket = IO.socket(urlSocket)
        socket.connect()
    }

    /**
     * Maps a listener to its event by interface, whatever the scan type; a listener that
     * implements several emitter interfaces takes the first matching branch.
     */
    private fun getSocketEvent(listener: SelromexEmitterListener): SocketEvent? {
        return when(listener) {
            is NewSelromexEmitter -> SocketEvent.newSelromex
            is DetectionFinishedEmitter -> SocketEvent.detectionFinished
            is CreateReportEmitter -> SocketEvent.createReport
            is DeleteSelromexEmitter -> SocketEvent.deleteSelromex
            else -> null
        }
    }

    /**
     * Wire name for registration: device scans listen on newSelromex, all other scan types on
     * newSelromexThumb.
     */
    private fun getSocketEventName(listener: SelromexEmitterListener): String? {
        return when(listener) {
            is NewSelromexEmitter -> if (selromexScanType == SelromexScanType.Device) SocketEvent.newSelromex.name
                                    else "newSelromexThumb"
            is DetectionFinishedEmitter -> SocketEvent.detectionFinished.name
            is CreateReportEmitter -> SocketEvent.createReport.name
            is DeleteSelromexEmitter -> SocketEvent.deleteSelromex.name
            else -> null
        }
    }

    /**
     * Finds tracked listeners by event, e.g. every NewSelromexEmitter for newSelromex, even one
     * registered under newSelromexThumb.
     */
    private fun getSubscribers(event: SocketEvent): List<SelromexEmitterListener> {
        return listEmitter.filter { getSocketEvent(it) == event }
    }

    override fun destroy() {
        DebugLog.debug("$TAG-destroy")
        this.socket.disconnect()
        unsubscribeAll()
    }

    override fun subscribe(subscriber: SelromexEmitterListener) {
        // A listener that implements none of the four emitter interfaces is neither stored nor
        // registered.
        val socketName = getSocketEventName(subscriber) ?: return
        DebugLog.debug("$TAG-subscribe-socketName: $socketName")
        listEmitter.add(subscriber)
        socket.on(socketName, subscriber)
    }

    override fun unsubscribe(subscriber: SelromexEmitterListener) {
        val socketName = getSocketEventName(subscriber) ?: return
        DebugLog.debug("$TAG-unsubscribe-socketName: $socketName")
        listEmitter.remove(subscriber)
        socket.off(socketName, subscriber)
    }

    override fun unsubscribeAll() {
        DebugLog.debug("$TAG-unsubscribeAll")
        SocketEvent.values().forEach {
            // Clears every handler under each wire name, including handlers not tracked in
            // listEmitter.
            socket.off(getSocketEventName(it))
        }
        listEmitter.clear()
    }

    override fun unsubscribe(socketEvent: SocketEvent) {
        DebugLog.debug("$TAG-unsubscribe-socketEvent: $socketEvent")
        listEmitter.removeAll(getSubscribers(socketEvent))
        // Example: a non-device scan with event newSelromex calls socket.off("newSelromexThumb"),
        // which removes all handlers on that name.
        socket.off(getSocketEventName(socketEvent))
    }

    private fun getSocketEventName(event: SocketEvent): String {
        return when(event) {
            SocketEvent.newSelromex ->  {
                if (selromexScanType == SelromexScanType.Device) SocketEvent.newSelromex.name else "newSelromexThumb"
            }
            else -> event.name
        }
    }

    companion object {
        const val TAG = "SocketManager"
    }
}
