/*
 * Drives the capture flow of EvveViaActivity under Robolectric. waitFor turns the main looper with
 * a deadline, and openCapture grants the camera, starts the activity and gets past the optional
 * tutorial. Detections records what the delegate hears. The first test shoots until the end
 * screen, confirms, and checks the delegate call and the stored scan. The second opens the end
 * screen for an existing scan, which only starts the detection. Both tests depend on waitFor,
 * because the camera, uploads and delegate answers all come from other threads.
 */
package ai.selromex.tcheksdk.ui.evvevia

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.sdk.SelromexEvveViaBuilder
import ai.selromex.tcheksdk.sdk.SelromexEvveViaDelegate
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.selromex.api.ScanApi
import obdetro.EvveViaFragment
import obdetro.EvveViaViewModel.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.await
import testing.backend
import testing.configure
import testing.fetch

/** Turns the main looper until [done] holds. */
fun waitFor(what: String, seconds: Int = 30, done: () -> Boolean) {
    // The deadline is computed in milliseconds as a Long to match currentTimeMillis.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        // Checked before each looper turn, so a timeout fails with a message naming what was
        // awaited and for how long.
        assertTrue("waited $seconds s for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep gives background threads time between looper turns.
        Thread.sleep(5)
    }
}

/** The capture screen's camera is granted, as the user does on the permission prompt. */
fun grantCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

/**
 * Looks the view up in the dialog's window, where a DialogFragment's content lives. It throws if
 * the dialog or the view is absent.
 */
fun <T : View> DialogFragment.view(id: Int): T = dialog!!.findViewById<T>(id)!!

/**
 * Starts the capture screen from [intent] and waits for its camera; the tutorial, shown on the
 * first run only, is paged through to its last page and closed with its button.
 */
fun openCapture(intent: android.content.Intent): Pair<EvveViaActivity, EvveViaFragment> {
    // Granted before the activity is built, so the camera starts without a permission prompt.
    grantCamera()
    val activity = Robolectric.buildActivity(EvveViaActivity::class.java, intent).setup().get()
    val capture = activity.supportFragmentManager.fragments.filterIsInstance<EvveViaFragment>().single()
    val screen = { capture.viewModel.currentScreenFlow.value }
    // The tutorial counts as reached only once its dialog fragment is attached, because the lookup
    // below needs it.
    waitFor("the camera") { screen() == Screen.Capture || screen() == Screen.Tutorial && capture.childFragmentManager.fragments.isNotEmpty() }
    if (screen() == Screen.Tutorial) {
        val tutorial = capture.childFragmentManager.fragments.single() as DialogFragment
        // Moves the pager to index 1, the last page, where the closing button appears.
        tutorial.view<ViewPager2>(R.id.viewPager).currentItem = 1
        waitFor("the tutorial's last page") { tutorial.dialog!!.findViewById<View>(R.id.button)?.isShown == true }
        tutorial.view<View>(R.id.button).performClick()
    }
    waitFor("the capture") { screen() == Screen.Capture }
    return activity to capture
}

/** Records what the host's delegate is told. */
class Detections : SelromexEvveViaDelegate {
    /**
     * Each pair holds the scan id and the result string the delegate got; a test expects exactly
     * one entry.
     */
    val ends = ArrayList<Pair<String, String?>>()
    override fun onDetectionEnd(id: String, result: String?) { ends += id to result }
}

@RunWith(RobolectricTestRunner::class)
class EvveViaActivityTest {

    /** C1: tutorial (first run), the shots of every slot with their quality check and upload, end screen, scan and detection. */
    @Test
    fun shootCreatesTheScanAndReportsTheDetection() {
        backend.account("capture-key")
        configure("capture-key")
        val delegate = Detections()
        val app = RuntimeEnvironment.getApplication()
        // The plate "CA-123-PT" is handed to the builder and must come back as the delegate's
        // result and on the scan's vehicle.
        val intent = SelromexSdk.evveVia(app, SelromexEvveViaBuilder(2, delegate, "CA-123-PT"))
        val (activity, capture) = openCapture(intent)
        val screen = { capture.viewModel.currentScreenFlow.value }

        val shutter = capture.requireView().findViewById<View>(R.id.shutterButton)!!
        var shots = 0
        waitFor("the end screen", 120) {
            // Presses only while the screen is on Capture and the shutter is enabled, so a press
            // during processing is neither sent nor counted. The cap of 40 stops an endless run if
            // the flow never ends.
            if (screen() == Screen.Capture && shutter.isEnabled && shots < 40) { shutter.performClick(); shots++ }
            screen() == Screen.End
        }
        // Exactly 16 enabled presses were needed to reach the end screen, matching the 16 images
        // stored on the scan below.
        assertEquals(16, shots)
        // The end screen is taken as the last dialog fragment under the capture fragment.
        val end = capture.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        waitFor("the end screen's button") { end.dialog?.findViewById<View>(R.id.nextButton)?.isShown == true }
        end.view<View>(R.id.nextButton).performClick()

        // The end step answers from the network thread: the delegate first, then the screen closes.
        waitFor("the detection", 60) { delegate.ends.isNotEmpty() && activity.isFinishing }
        val (scanId, immatriculation) = delegate.ends.single()
        assertEquals("CA-123-PT", immatriculation)
        val scan = fetch(scanId)
        assertEquals(16, scan.imagesEvveVia.size)
        assertEquals("CA-123-PT", scan.vehicle?.immat)
        // detectionFinished together with non-empty automatic damages shows the detection ran on
        // the uploaded shots.
        assertTrue(scan.detectionFinished && scan.damagesAuto.isNotEmpty())
    }

    /** C2: for an existing scan the end screen only starts the detection. */
    @Test
    fun endOfAnExistingScanStartsItsDetection() {
        backend.account("capture-end-key")
        configure("capture-end-key")
        val delegate = Detections()
        val app = RuntimeEnvironment.getApplication()
        val scans = SelromexSdk.shared.getKoin().get<ScanApi>()
        // The scan is created with no images, so the end screen has only the detection left to
        // start.
        val scanId: String = await { done -> scans.uploadScan(java.util.Date(), emptyList(), "tester", "XY-987-ZT", { throw AssertionError(it.name) }, done) }
        val intent = SelromexSdk.evveViaEnd(app, scanId, SelromexEvveViaBuilder(2, delegate))
        val activity: FragmentActivity = Robolectric.buildActivity(EvveViaActivity::class.java, intent).setup().get()
        // evveViaEnd opens straight on the end dialog, found by its "End" tag, without any
        // capture.
        val end = activity.supportFragmentManager.findFragmentByTag("End") as DialogFragment
        waitFor("the end screen's button") { end.dialog?.findViewById<View>(R.id.nextButton)?.isShown == true }
        end.view<View>(R.id.nextButton).performClick()
        waitFor("the detection") { delegate.ends.isNotEmpty() && activity.isFinishing }
        // The delegate is told about the scan that was passed in, not a new one.
        assertEquals(scanId, delegate.ends.single().first)
        assertTrue(fetch(scanId).detectionFinished)
    }
}
