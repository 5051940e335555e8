/*
 * Opens fast track for a scan while the SDK runs on an SSO session limited to Report access, so
 * the intent lands on ErrorActivity. The screen must show the invalid SSO token title and message.
 * Back must not finish it, and only its button must close it.
 */
package ai.selromex.tcheksdk.ui.error

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexFastTrackBuilder
import ai.selromex.tcheksdk.sdk.SelromexFastTrackDelegate
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.sdk.configureSso
import ai.selromex.tcheksdk.sdk.reportSsoKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {

    @Test
    fun featureOutsideTheSsoAccessShowsTheSsoErrorUntilItsButtonCloses() {
        val (scan, keySSO) = reportSsoKey("error-screen-key")
        // After this the SDK holds the SSO session token, so fast track is outside its access.
        configureSso(keySSO)
        val intent = SelromexSdk.fastTrack(RuntimeEnvironment.getApplication(), SelromexFastTrackBuilder(scan.id, delegate = object : SelromexFastTrackDelegate {
            override fun onReportCreated(scan: SelromexScan) {}
        }))
        val screen = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()
        assertEquals(screen.getString(R.string.selromexAlertTitleErrorInvalidSSOToken), screen.title)
        val binding = screen.viewBinding
        assertEquals(screen.getString(R.string.selromexAlertMsgErrorInvalidSSOToken), binding.text.text.toString())
        // Back is pressed first to show that it alone leaves the screen open.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        binding.button.performClick()
        assertTrue(screen.isFinishing)
    }
}
