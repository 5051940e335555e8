/*
 * Drives the capture screen opened from SelromexSdk.evveVia under Robolectric, against the shared
 * local Backend. StandInCamera.covered decides whether the next photo passes the quality check.
 * Each test opens the screen with openCapture, clicks the shutter or dialog buttons, and uses
 * waitFor to wait on the view model's shootState, pendingPhoto and currentScreenFlow before
 * asserting. session runs before every test and registers the account and configures the SDK with
 * its key, so this happens before any screen opens; uncover runs after every test and resets the
 * shared covered flag so one test's covered camera does not reach the next.
 */
package obdetro

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.sdk.ImageRepositoryFactory
import ai.selromex.tcheksdk.sdk.SelromexEvveViaBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.evvevia.Detections
import ai.selromex.tcheksdk.ui.evvevia.openCapture
import ai.selromex.tcheksdk.ui.evvevia.view
import ai.selromex.tcheksdk.ui.evvevia.waitFor
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.selromex.api.DocumentApi
import camera.StandInCamera
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.backend
import testing.configure
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EvveViaFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private fun intent() = SelromexSdk.evveVia(app, SelromexEvveViaBuilder(2, Detections()))

    /**
     * Waits until the latest dialog is a showing AlertDialog, clicks the button given as one of
     * DialogInterface's BUTTON_ constants, then idles the main looper so the click's handler has
     * run before the caller asserts.
     */
    private fun answer(button: Int) {
        waitFor("the restore question") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun session() {
        // The account is created first, because configure then loads a session with this key, and
        // the backend answers an unknown key with 401.
        backend.account("shoot-key")
        configure("shoot-key")
    }

    @After
    fun uncover() {
        // This runs after every test, pass or fail, because covered is state shared by all tests.
        StandInCamera.covered = false
    }

    @Test
    fun photoRejectedByTheQualityCheckIsShownAndRetaken() {
        val (_, capture) = openCapture(intent())
        val vm = capture.viewModel
        val shutter = capture.requireView().findViewById<View>(R.id.shutterButton)!!
        // With the camera covered, the first photo (slot 0) fails the quality check.
        StandInCamera.covered = true
        shutter.performClick()
        // The rejected photo is shown in a dialog fragment tagged EvveViaPreviewFragment, among
        // the capture fragment's children.
        waitFor("the preview of the rejected photo") { capture.childFragmentManager.findFragmentByTag("EvveViaPreviewFragment") != null }
        val preview = capture.childFragmentManager.findFragmentByTag("EvveViaPreviewFragment") as DialogFragment
        // The dialog's views exist only some time after the fragment is found, so the retake
        // button is awaited before any view is read.
        waitFor("the preview's view") { preview.dialog?.findViewById<View>(R.id.retakeButton) != null }
        assertTrue(preview.view<View>(R.id.errorText).isShown)
        // The rejected photo is still pending in slot 0, so the shoot has not moved on.
        assertEquals(0, vm.pendingPhoto?.index)

        // The camera is uncovered before the retake, so the second shot of slot 0 passes.
        StandInCamera.covered = false
        preview.view<View>(R.id.retakeButton).performClick()
        // Retake clears slot 0's capture and enables the shutter again.
        waitFor("the retake") { vm.shootState.items[0].capture == null && shutter.isEnabled }
        shutter.performClick()
        // Reaching slot 1 shows that the retaken photo was accepted.
        waitFor("the next slot") { vm.pendingPhoto?.index == 1 }
        val first = vm.shootState.items[0]
        assertEquals(true, (first.analysis as EvveViaModel.AnalysisState.Analyzed).imageGood)
        // One rejected and one accepted shot of the same slot give 2, so retryCount counts every
        // shot of the slot.
        assertEquals(2, first.retryCount)
    }

    @Test
    fun rejectedPhotoKeptFromThePreviewIsAskedAgainWhenTheShootEnds() {
        val (_, capture) = openCapture(intent())
        val vm = capture.viewModel
        val shutter = capture.requireView().findViewById<View>(R.id.shutterButton)!!
        // Clicks only once the slot is pending and the shutter is enabled again, so no click lands
        // while the previous photo is still being handled.
        fun shoot(index: Int) {
            waitFor("slot $index") { vm.pendingPhoto?.index == index && shutter.isEnabled }
            shutter.performClick()
        }
        (0..14).forEach(::shoot)
        // Slot 15 is shot covered and is rejected; the End screen after slot 15 shows that 15 is
        // this shoot's last slot.
        StandInCamera.covered = true
        shoot(15)
        waitFor("the preview of the rejected photo") { capture.childFragmentManager.findFragmentByTag("EvveViaPreviewFragment") != null }
        val preview = capture.childFragmentManager.findFragmentByTag("EvveViaPreviewFragment") as DialogFragment
        waitFor("the preview's view") { preview.dialog?.findViewById<View>(R.id.closeButton) != null }
        StandInCamera.covered = false
        // Closing the preview, instead of retaking, keeps the rejected photo for now.
        preview.view<View>(R.id.closeButton).performClick()

        // Since slot 15 ends the shoot, the kept rejected photo is asked for again: its capture is
        // cleared, the slot is pending again, and the screen stays on Capture instead of End.
        waitFor("the kept photo's retake") { vm.shootState.items[15].capture == null && vm.pendingPhoto?.index == 15 }
        assertEquals(EvveViaViewModel.Screen.Capture, vm.currentScreenFlow.value)
        shoot(15)
        waitFor("the end screen") { vm.currentScreenFlow.value == EvveViaViewModel.Screen.End }
    }

    @Test
    fun earlierShootIsRestoredOrDeleted() {
        // The earlier photos are written to shoot_inspect/0 under filesDir, where the capture
        // screen finds the unfinished shoot it offers to restore.
        val folder = File(app.filesDir, "shoot_inspect/0").apply { mkdirs() }
        fun photo(name: String) = File(folder, name).apply {
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
            // The red channel rises across the 64 columns, from 0 up to 63 × 3 = 189, so each
            // photo is a gradient and not one flat colour.
            bitmap.setPixels(IntArray(64 * 48) { Color.rgb(it % 64 * 3, 90, 90) }, 0, 64, 0, 0, 64, 48)
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Slot 0 and slot 1 were taken with their thumbnails; slot 2's thumbnail is missing.
        val earlier = listOf(photo("0_0_front.jpg"), photo("0_0_front_small.jpg"), photo("1_2_frontT34Driver.jpg"),
            photo("1_2_frontT34Driver_small.jpg"), photo("2_3_frontT34DriverInspect.jpg"))

        val (_, capture) = openCapture(intent())
        // The positive answer restores the earlier shoot.
        answer(DialogInterface.BUTTON_POSITIVE)
        val items = capture.viewModel.shootState.items
        // The first number of each file name is the slot the photo lands in, and a restored
        // capture keeps the path of the full-size file, not its _small thumbnail.
        assertEquals(earlier[0].path, (items[0].capture as EvveViaModel.CaptureState.Captured).imageFilePath)
        // The width of 64 is read back from the file written above.
        assertEquals(64, (items[1].capture as EvveViaModel.CaptureState.Captured).imageWidth)
        // Slot 2 has no thumbnail, so it is not restored and becomes the pending slot.
        assertEquals(null, items[2].capture)
        assertEquals(2, capture.viewModel.pendingPhoto?.index)

        // A second screen finds the same files, which restoring left in place, and the negative
        // answer deletes them.
        val (_, again) = openCapture(intent())
        answer(DialogInterface.BUTTON_NEGATIVE)
        // Only the full-size files are checked as deleted; the test asserts nothing about the
        // thumbnails.
        assertTrue(earlier.filter { !it.name.endsWith("_small.jpg") }.none { it.exists() })
        assertFalse(again.viewModel.hasCapturedPhoto())
        // With nothing kept, the shoot starts again at slot 0.
        assertEquals(0, again.viewModel.pendingPhoto?.index)
    }

    @Test
    fun photoTakenWhileTheLastOneIsStillCheckedLeavesThatCheckRunning() {
        // The SDK's Koin container, whose DocumentApi factory this test swaps for its own
        // duration.
        val koin = SelromexSdk.shared.getKoin()
        val documents = koin.get<DocumentApi>()
        val checked = ArrayList<Int>()
        // The quality check never answers, as on a slow network.
        koin.loadModules(listOf(module { factory<DocumentApi> { object : DocumentApi by documents {
            override fun checkDocument(base64Image: String, angle: Int, onFailure: (SelromexError.ApiCode) -> Unit,
                onSuccess: (Boolean, SelromexError.SelromexCode?) -> Unit) { checked += angle }
        } } }), allowOverride = true)
        try {
            val (_, capture) = openCapture(intent())
            val vm = capture.viewModel
            val shutter = capture.requireView().findViewById<View>(R.id.shutterButton)!!
            shutter.performClick()
            waitFor("the first check") { checked.isNotEmpty() }
            // Moves the main looper's clock two seconds ahead, because while the check stays
            // silent the screen moves to the next slot only once that time has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            waitFor("the next slot after the check's two seconds") { vm.pendingPhoto?.index == 1 && shutter.isEnabled }
            shutter.performClick()
            waitFor("the second photo") { vm.shootState.items[1].capture != null }
            shadowOf(Looper.getMainLooper()).idle()
            // checked holds angle ordinals, so this shows that only the first photo's check was
            // ever started: the second photo started none and left the first one running.
            assertEquals(listOf(vm.shootState.items[0].angle.ordinal), checked)
        } finally {
            // Puts ImageRepositoryFactory back as the DocumentApi factory. It is in finally, so
            // later tests sharing this Koin get it back even after a failed assertion.
            koin.loadModules(listOf(module { factory<DocumentApi>(definition = ImageRepositoryFactory) }), allowOverride = true)
        }
    }

    @Test
    @Config(qualifiers = "land")
    fun inspectGuideIsFittedToTheWidthInLandscape() {
        val (_, capture) = openCapture(intent())
        val vm = capture.viewModel
        val shutter = capture.requireView().findViewById<View>(R.id.shutterButton)!!
        val overlay = capture.requireView().findViewById<ImageView>(R.id.overlayImage)!!
        // Two accepted shots bring the shoot to slot 2.
        for (index in 0..1) {
            waitFor("slot $index") { vm.pendingPhoto?.index == index && shutter.isEnabled }
            shutter.performClick()
        }
        // The guide of slot 2 sets the overlay's scale type to MATRIX, which means its image is
        // placed by imageMatrix.
        waitFor("the 3/4 inspect guide") { vm.pendingPhoto?.index == 2 && overlay.scaleType == ImageView.ScaleType.MATRIX }
        // A short idle lets the matrix be set; a matrix that is not the identity means the guide
        // was scaled or moved to fit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(overlay.imageMatrix.isIdentity)
    }
}
