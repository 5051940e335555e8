/*
 * Shares two helpers that later tests reuse: reportSsoKey builds a scan and pulls the SSO key out
 * of its report URL, and configureSso configures the SDK with such a key. SsoTest checks that the
 * key logs in to exactly that scan with Report access only. Once the SDK runs on the SSO session,
 * the report opens ReportActivity, while fast track goes to ErrorActivity and listing scans fails
 * with TokenSSOInvalid. The helpers must run in that order, because configureSso needs a key that
 * reportSsoKey produced.
 */
package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexError.ApiCode
import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.domain.SelromexSSO
import ai.selromex.tcheksdk.domain.SelromexSSOAccess
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.ui.error.ErrorActivity
import ai.selromex.tcheksdk.ui.report.ReportActivity
import app.selromex.api.ScanApi
import app.selromex.api.SsoApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.await
import testing.backend
import testing.configure
import java.util.Date

/** Creates a scan with the API key [key] and returns it with the SSO key that getReportUrl hands out for it. */
internal fun reportSsoKey(key: String): Pair<SelromexScan, String> {
    // The account must exist on the backend before configure looks the key up.
    backend.account(key)
    configure(key)
    val scans: ScanApi = SelromexSdk.shared.getKoin().get()
    // Uploads one image of the first SelromexImageType for plate "SS-000-" plus the key. Any
    // failure throws AssertionError, so await only returns the new scan's id.
    val id = await<String> { done ->
        scans.uploadScan(Date(), listOf(ImageDataTmp(640, 480, 0, "$key-front.jpg", SelromexImageType.values()[0], null, null, null)),
            "tester", "SS-000-$key", onFailure = { throw AssertionError(it.name) }, onSuccess = done)
    }
    val scan = await<SelromexScan> { done -> scans.fetchScan(id, { throw AssertionError(it.name) }, done) }
    val url = await<String> { done -> SelromexSdk.getReportUrl(id, null, false, { throw AssertionError(it.name) }, done) }
    assertTrue(url, url.startsWith("${scan.reportUrl}?token="))
    return scan to url.substringAfter("?token=")
}

/** Configures the SDK with the SSO key [keySSO] and returns the token its completion gets. */
internal fun configureSso(keySSO: String): String = await { done ->
    SelromexSdk.configure(RuntimeEnvironment.getApplication(), keySSO = keySSO, onCompletion = done, builder = SelromexBuilder("tester") {})
}

@RunWith(RobolectricTestRunner::class)
class SsoTest {

    @Test
    fun reportUrlCarriesAnSsoTokenForThatScansReport() {
        val (scan, keySSO) = reportSsoKey("report-url-key")
        // Logs in with the key straight through SsoApi, without configuring the SDK, to see what
        // the key grants.
        val sso = await<SelromexSSO> { done -> SelromexSdk.shared.getKoin().get<SsoApi>().loginSso(keySSO, { throw AssertionError(it.name) }, done) }
        assertEquals(scan.id, sso.selromexId)
        assertEquals(listOf(SelromexSSOAccess.Report), sso.selromexSSOAccess)
        // The callbacks are swapped here: done is the failure callback and success throws. A blank
        // id must fail with SelromexNotExist.
        val blank = await<ApiCode> { done -> SelromexSdk.getReportUrl(" ", null, false, done) { throw AssertionError(it) } }
        assertEquals(ApiCode.SelromexNotExist, blank)
    }

    @Test
    fun ssoLoginGivesTheSessionTokenAndOnlyItsAccess() {
        val (scan, keySSO) = reportSsoKey("sso-login-key")
        // Configures the SDK with the SSO key. The completion's token must be the SDK's stored
        // token and differ from the key, so the key is exchanged for a session token.
        val token = configureSso(keySSO)
        assertEquals(SelromexSdk.shared.token, token)
        assertNotEquals(keySSO, token)
        val app = RuntimeEnvironment.getApplication()
        // Report is within the key's access, so the returned intent targets ReportActivity.
        val report = SelromexSdk.report(app, SelromexReportBuilder(scan.id, object : SelromexReportDelegate {
            override fun onReportUpdate(report: SelromexScan) {}
        }))
        assertEquals(ReportActivity::class.java.name, report.component?.className)
        // Fast track lies outside the Report access, so its intent is redirected to ErrorActivity.
        val fastTrack = SelromexSdk.fastTrack(app, SelromexFastTrackBuilder(scan.id, delegate = object : SelromexFastTrackDelegate {
            override fun onReportCreated(scan: SelromexScan) {}
        }))
        assertEquals(ErrorActivity::class.java.name, fastTrack.component?.className)
        // Listing all scans is refused for an SSO session with TokenSSOInvalid, reported through
        // the failure callback.
        val listed = await<ApiCode> { done -> SelromexSdk.loadAllSelromex(null, null, null, 0, 0, done) { throw AssertionError("listed") } }
        assertEquals(ApiCode.TokenSSOInvalid, listed)
    }
}
