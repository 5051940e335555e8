/*
 * Robolectric test of the companion flow against the fake backend. It registers an account with
 * one device, configures the SDK with that account's key, obtains a companion manager and connects
 * to the device. It then checks that loadAllSelromex is served by the device, simulates the
 * network dropping and returning through ConnectivityManager callbacks, and expects the delegate
 * to report connected, lost and reconnected in that order. The events list is what the delegate
 * callbacks append to and what the assertions read.
 */
package ai.selromex.tcheksdk.business.companion

import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexScanLite
import ai.selromex.tcheksdk.sdk.SelromexCompanionBuilder
import ai.selromex.tcheksdk.sdk.SelromexCompanionDelegate
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import testing.await
import testing.backend
import testing.configure

@RunWith(RobolectricTestRunner::class)
class CompanionManagerTest {

    @Test
    fun connectedDeviceServesLocalCallsAndIsReconnectedWhenTheNetworkReturns() {
        val account = backend.account("companion-key")
        backend.device(account, "SN-0001")
        configure("companion-key")
        val app = RuntimeEnvironment.getApplication()
        val events = mutableListOf<String>()
        val delegate = object : SelromexCompanionDelegate {
            override fun onCompanionServiceLost(device: SelromexDevice) { events.add("lost ${device.serialNumber}") }
            override fun onCompanionServiceConnected(device: SelromexDevice) { events.add("connected ${device.serialNumber}") }
            override fun onCompanionServiceReconnected(device: SelromexDevice) { events.add("reconnected ${device.serialNumber}") }
        }
        // await returns the value passed to done. Each failure callback throws AssertionError, so
        // an error fails the test.
        val manager = await<SelromexCompanionManager> { done ->
            SelromexSdk.companionManager(app, SelromexCompanionBuilder(delegate), { throw AssertionError(it.name) }, done)
        }
        // single fails if the device list holds no SN-0001 or more than one.
        val device = manager.devices.single { it.serialNumber == "SN-0001" }
        try {
            await<SelromexDevice> { done -> manager.connect(device, { throw AssertionError("not connected") }, done) }
            assertEquals(listOf("connected SN-0001"), events)
            assertTrue(manager.isConnected(device.id))

            // loadAllSelromex's endpoint is callable locally: it goes to the device.
            synchronized(backend) { backend.deviceCalls.clear() }
            await<List<SelromexScanLite>> { done -> SelromexSdk.loadAllSelromex(null, null, null, 0, 0, { throw AssertionError(it.name) }, done) }
            assertEquals(listOf("POST selromex/all"), synchronized(backend) { backend.deviceCalls.toList() })

            // Every registered network callback is told that a fake network was lost. Idling the
            // main looper runs the posted handling before the disconnection is checked.
            val network = ShadowNetwork.newInstance(1)
            val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            callbacks.forEach { it.onLost(network) }
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(manager.isConnected(device.id))
            callbacks.forEach { it.onAvailable(network) }
            // Reconnection can finish later, so the loop idles the main looper every 5 ms for up
            // to 15 s until three events exist. On timeout, the next assertion shows the events
            // that did arrive.
            val end = System.currentTimeMillis() + 15_000
            while (events.size < 3 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
            assertEquals(listOf("connected SN-0001", "lost SN-0001", "reconnected SN-0001"), events)
            assertTrue(manager.isConnected(device.id))
        } finally {
            // Destroyed in finally so that a failed assertion still shuts the manager down.
            manager.destroy()
        }
    }
}
