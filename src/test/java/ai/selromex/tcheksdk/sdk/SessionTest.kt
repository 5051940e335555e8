/*
 * Runs the SDK's session setup against the test backend and checks what it leaves behind.
 * configure fills the shared SDK's flags, company and cost settings. An unknown key starts
 * ErrorActivity and keeps no token. SessionApi.loadSession reports its failures as ApiCode values
 * through onFailure. Each test creates its account on backend before configuring with that key,
 * and the last two tests change the account or the API URL only after configure, so only their own
 * loadSession call is affected.
 */
package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.domain.SelromexError.ApiCode
import ai.selromex.tcheksdk.ui.error.ErrorActivity
import android.os.Looper
import app.selromex.api.SessionApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.await
import testing.backend
import testing.configure

@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @Test
    fun configureLoadsTheSessionFlagsAndCompany() {
        // canMobile set to false on the account must come out as evveViaEnabled false on the SDK
        // after configure.
        backend.account("session-key", "Acme Garage").canMobile = false
        configure("session-key")
        assertFalse(SelromexSdk.evveViaEnabled)
        assertEquals("Acme Garage", SelromexSdk.shared.company?.name)
        assertTrue(SelromexSdk.shared.listCostSettings.isNotEmpty())
    }

    @Test
    fun unknownKeyOpensTheTokenErrorScreen() {
        // No account is created here, so "no-such-key" matches nothing on the backend.
        backend
        val app = RuntimeEnvironment.getApplication()
        SelromexSdk.configure(app, key = "no-such-key", onCompletion = {}, builder = SelromexBuilder("tester") {})
        // Polls for up to 15 s. Each pass runs the main looper's queued work, takes the next
        // activity the application started, and sleeps 5 ms so background threads get time. On
        // timeout started stays null and the assertion below fails.
        val end = System.currentTimeMillis() + 15_000
        var started: android.content.Intent? = null
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            Thread.sleep(5)
        }
        assertEquals(ErrorActivity::class.java.name, started?.component?.className)
        assertEquals(null, SelromexSdk.shared.token)
    }

    @Test
    fun refusedTokenStatusMapsToItsError() {
        val account = backend.account("expiring-key")
        configure("expiring-key")
        // Set after configure, so the session load inside configure still succeeds and only the
        // explicit loadSession below meets the refusal.
        account.refusal = 8
        val session = SelromexSdk.shared.getKoin().get<SessionApi>()
        // The failure callback is the await's completion, so error is the ApiCode loadSession
        // reports; the success lambda ignores its four values.
        val error = await<ApiCode> { done -> session.loadSession(onFailure = done) { _, _, _, _ -> } }
        assertEquals(ApiCode.TokenExpired, error)
    }

    @Test
    fun connectionLostWhileTheBodyIsReadIsANetworkError() {
        backend.account("cut-key")
        configure("cut-key")
        // A server that sends the headers and one byte of a 100-byte body, then hangs up.
        val server = java.net.ServerSocket(0)
        kotlin.concurrent.thread { server.accept().use { it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{".toByteArray()) } }
        val url = System.getProperty("selromex.api.url")
        // The override must be in place before the request below is made; the previous value is
        // saved in url so it can be put back.
        System.setProperty("selromex.api.url", "http://127.0.0.1:${server.localPort}")
        val session = SelromexSdk.shared.getKoin().get<SessionApi>()
        // The finally restores the API URL and closes the server socket even when await throws, so
        // later code reaches the test backend again.
        val error = try { await<ApiCode> { done -> session.loadSession(onFailure = done) { _, _, _, _ -> } } } finally { System.setProperty("selromex.api.url", url); server.close() }
        assertEquals(ApiCode.NetworkError, error)
    }
}
