/*
 * Tests the Flutter host activity's method channel against the test backend. Each test invokes a
 * method on the channel as the Dart side would and idles the main looper. It then checks either
 * the reply or the next activity the host started. Setup registers the account, configures the SDK
 * and starts MainActivity. newScan uploads and fetches a scan through the SDK's ScanApi from Koin,
 * so tests work with real scan ids.
 */
package com.example.my_project

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.evvevia.EvveViaActivity
import ai.selromex.tcheksdk.ui.fasttrack.FastTrackActivity
import ai.selromex.tcheksdk.ui.report.ReportActivity
import android.content.Intent
import android.os.Looper
import app.selromex.api.ScanApi
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await
import testing.backend
import testing.configure
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The same key names the backend account in setup, in configure and where the account is
     * fetched again to make it refuse.
     */
    private val key = "SELROMEX_API_KEY_PLACEHOLDER"
    private lateinit var host: MainActivity

    @Before
    fun start() {
        backend.account(key)
        configure(key)
        // Created, started and resumed before any channel call is sent.
        host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Sends [method] on the host's channel as the Dart side does; [reply] gets its answer. */
    private fun send(method: String, arguments: Map<String, String> = emptyMap(), reply: (Any?) -> Unit = {}) {
        // error and notImplemented are turned into strings, so one reply callback sees every
        // outcome.
        host.flutterEngine!!.dartExecutor.invokeMethod("co.identify.app/identify", method, HashMap(arguments), object : MethodChannel.Result {
            override fun success(result: Any?) = reply(result)
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = reply("error $errorCode")
            override fun notImplemented() = reply("not implemented")
        })
        // Idles the main looper so the host's handler, and any immediate reply, run before send
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits through await for the reply and returns it.
     */
    private fun call(method: String, arguments: Map<String, String> = emptyMap()): Any? = await { done -> send(method, arguments, done) }

    /**
     * Takes the next activity started by the host from Robolectric's queue, so successive calls
     * see successive launches.
     */
    private fun opened(): Intent = shadowOf(host).nextStartedActivity

    private fun newScan(plate: String, user: String = "tester"): SelromexScan {
        // Uses the SDK's own API client from its Koin container.
        val scans: ScanApi = SelromexSdk.shared.getKoin().get()
        // Uploads one 640 × 480 front image of the first image type. Any failure fails the test
        // with the failure's name.
        val id = await<String> { done ->
            scans.uploadScan(Date(), listOf(ImageDataTmp(640, 480, 0, "$plate-front.jpg", SelromexImageType.values()[0], null, null, null)),
                user, plate, onFailure = { throw AssertionError(it.name) }, onSuccess = done)
        }
        return await { done -> scans.fetchScan(id, { throw AssertionError(it.name) }, done) }
    }

    /**
     * The reply is a JSON array string, and only the id of each entry is read.
     */
    private fun listedIds(json: Any?): List<String> = JSONArray(json as String).let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("id") } }

    @Test
    fun configureKeepsTheUserNameForTheInspectionList() {
        val mine = newScan("H1-ANN", user = "Ann")
        val other = newScan("H1-BOB", user = "Bob")
        // configure replies the string "true". The list that follows holds only scans by that
        // user.
        assertEquals("true", call("configure", mapOf("userName" to "Ann")))
        val listed = listedIds(call("getInspectionList"))
        assertTrue(mine.id in listed)
        assertTrue(other.id !in listed)
    }

    @Test
    fun evveViaOpensCaptureAndRepliesTheScanIdAtDetectionEnd() {
        var reply: Any? = null
        // Not awaited, since this call replies only when detection ends.
        send("evveVia") { reply = it }
        assertEquals(EvveViaActivity::class.java.name, opened().component?.className)
        // The detection end both answers the pending call with the scan id and starts fast track
        // on that scan.
        host.onDetectionEnd("scan-h2", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("scan-h2", reply)
        val fastTrack = opened()
        assertEquals(FastTrackActivity::class.java.name, fastTrack.component?.className)
        assertEquals("scan-h2", fastTrack.getStringExtra("SELROMEX_ID"))
    }

    @Test
    fun fastTrackOpensTheScanAndTheCreatedReportOpensNext() {
        val scan = newScan("H3-123")
        send("fastTrack", mapOf("tScanId" to scan.id))
        val fastTrack = opened()
        assertEquals(FastTrackActivity::class.java.name, fastTrack.component?.className)
        assertEquals(scan.id, fastTrack.getStringExtra("SELROMEX_ID"))
        // Acts as the fast-track delegate, after which the host opens the report for that scan.
        host.onReportCreated(scan)
        val report = opened()
        assertEquals(ReportActivity::class.java.name, report.component?.className)
        assertEquals(scan.id, report.getStringExtra("SELROMEX_ID"))
    }

    @Test
    fun repostUrlOpensDamagesOrReportOrRepliesTheShareUrl() {
        val scan = newScan("H4-123")
        // The type picks the outcome: damages opens fast track, report opens the report, and
        // shareUrl replies a URL.
        send("getRepostURL", mapOf("tScanId" to scan.id, "type" to "damages"))
        assertEquals(FastTrackActivity::class.java.name, opened().component?.className)
        send("getRepostURL", mapOf("tScanId" to scan.id, "type" to "report"))
        assertEquals(ReportActivity::class.java.name, opened().component?.className)
        val url = call("getRepostURL", mapOf("tScanId" to scan.id, "type" to "shareUrl")) as String
        // The URL must be the scan's reportUrl with a token query, and the token's value is not
        // checked. The URL is the failure message.
        assertTrue(url, url.startsWith("${scan.reportUrl}?token="))
    }

    @Test
    fun screenCallsReplyOnceLaunchedAndFailuresReplyFalse() {
        val scan = newScan("H6-123")
        // Screen-opening calls reply "true" once the activity is launched.
        assertEquals("true", call("getRepostURL", mapOf("tScanId" to scan.id, "type" to "damages")))
        assertEquals("true", call("getRepostURL", mapOf("tScanId" to scan.id, "type" to "report")))
        assertEquals("true", call("fastTrack", mapOf("tScanId" to scan.id)))
        // A missing type, or an unknown scan id, replies "false".
        assertEquals("false", call("getRepostURL", mapOf("tScanId" to scan.id)))
        assertEquals("false", call("getRepostURL", mapOf("tScanId" to "scan-none", "type" to "shareUrl")))
        val account = backend.account(key)
        // Makes the account refuse, so the list call must reply "false". It is reset in finally so
        // the refusal cannot outlast the assertion.
        account.refusal = 8
        try { assertEquals("false", call("getInspectionList")) } finally { account.refusal = null }
    }

    @Test
    fun inspectionListRepliesTheMobileScansAsJson() {
        val scan = newScan("H5-123")
        val list = JSONArray(call("getInspectionList") as String)
        // single fails if the scan is listed zero times or more than once.
        val item = (0 until list.length()).map { list.getJSONObject(it) }.single { it.getString("id") == scan.id }
        assertEquals("H5-123", item.getString("immat"))
        // A freshly uploaded scan counts zero damages.
        assertEquals("0", item.getString("numberDamage"))
    }
}
