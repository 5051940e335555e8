/*
 * Checks that the SDK's socket manager delivers a newly created scan to a subscribed
 * NewSelromexEmitter. The test starts a Realtime server on the test backend and points the SDK at
 * it through the selromex.socket.url property. It subscribes, waits for the manager's private
 * socket to connect, and then uploads a scan through ScanApi. The scan is expected back only
 * through the socket, and the manager, server and property are always torn down in the finally
 * block.
 */
package ai.selromex.tcheksdk.socket

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.SelromexScanType
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.socket.emitter.NewSelromexEmitter
import app.selromex.api.ScanApi
import backend.Realtime
import io.socket.client.Socket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.await
import testing.backend
import testing.configure
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SocketManagerTest {

    @Test
    fun listenerGetsTheScanThatIsCreated() {
        val account = backend.account("socket-key")
        configure("socket-key")
        val realtime = Realtime(backend).start()
        // Must be set before socketManager is called below, so the manager connects to this
        // server.
        System.setProperty("selromex.socket.url", realtime.url)
        // The manager is asserted non-null; the test needs a manager for the Mobile scan type
        // here.
        val sockets = SelromexSdk.socketManager(SelromexScanType.Mobile, null)!!
        val scans: ScanApi = SelromexSdk.shared.getKoin().get()
        try {
            val scan = await<SelromexScan> { done ->
                sockets.subscribe(object : NewSelromexEmitter {
                    override fun newSelromex(scan: SelromexScan) = done(scan)
                })
                // Waits for the manager's socket to connect: socket.io-client 2.1.0 hands events that
                // arrive before then to listeners with the event name as first argument.
                val socket = InternalSocketManager::class.java.getDeclaredField("socket").apply { isAccessible = true }.get(sockets) as Socket
                val end = System.currentTimeMillis() + 15_000
                // Waits up to 15 s. If the socket never connects, the upload still happens and the
                // listener may miss the event.
                while (!socket.connected() && System.currentTimeMillis() < end) Thread.sleep(10)
                scans.uploadScan(Date(), listOf(ImageDataTmp(640, 480, 0, "socket-front.jpg", SelromexImageType.values()[0], null, null, null)),
                    "tester", "SO-123-CK", onFailure = { throw AssertionError(it.name) }, onSuccess = {})
            }
            assertEquals("SO-123-CK", scan.vehicle?.immat)
        } finally {
            // Destroys the manager before stopping the server, and clears the property so later
            // SDK sockets use their default URL.
            sockets.destroy()
            realtime.stop()
            System.clearProperty("selromex.socket.url")
        }
    }
}
