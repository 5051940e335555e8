/*
 * Runs ExtraPhotoActivity through its navigation screens: camera, preview, part pattern and damage
 * info. screen() reads the current destination from the NavHostFragment, and shoot() takes the
 * photo and returns the preview's view. One test adds a body damage from the report's extra
 * damages page and checks the stored damage. The other saves a VIN photo, whose VIN is either read
 * from the photo's EXIF description or typed in after a "not detected" dialog. Both tests detect
 * completion through a new value on SelromexSdk.shared.extraPhotoWatcher.eventFlow.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.SelromexImageTypeAdditional
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexReportDelegate
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.backend
import testing.configure
import testing.fetch
import testing.detectedScan
import testing.pump
import testing.reportPage
import testing.damageTypeRow
import testing.tapPart
import testing.touch

@RunWith(RobolectricTestRunner::class)
class ExtraPhotoActivityTest {

    /**
     * Getters, so each use reads the current application and the current SDK's watcher.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val watcher get() = SelromexSdk.shared.extraPhotoWatcher

    /**
     * The nav host's primary navigation fragment is the destination now shown, or null before the
     * graph starts.
     */
    private fun ExtraPhotoActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment?)?.childFragmentManager?.primaryNavigationFragment

    /** Takes the photo with the (stand-in) camera and waits for the preview. */
    private fun ExtraPhotoActivity.shoot(): View {
        // The shutter is only pressed once the camera fragment has its imageCapture ready.
        pump { (screen() as? ExtraPhotoCameraFragment)?.imageCapture != null }
        screen()!!.requireView().findViewById<View>(R.id.shutterButton)!!.performClick()
        pump { screen() is ExtraPhotoPreviewFragment && screen()!!.view != null }
        return screen()!!.requireView()
    }

    /** E1 for a body photo, started from the report's "add" on its extra damages page. */
    @Test
    fun bodyDamageIsAddedThroughTheScreensAndReported() {
        backend.account("extra-key")
        configure("extra-key")
        // Granted before the activity starts, so the camera screen opens without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val id = detectedScan("EX-100-AA", listOf(false))
        val (report, page) = reportPage(id, "Extra damages")
        val extras = page.requireView()
        extras.findViewById<View>(R.id.addButton)!!.performClick()
        // Taken before the flow starts, so the identity check later sees only the event from this
        // addition.
        val before = watcher.eventFlow.value

        val activity = Robolectric.buildActivity(ExtraPhotoActivity::class.java, shadowOf(report).nextStartedActivity).setup().get()
        val preview = activity.shoot()
        val hotSpots = preview.findViewById<HotSpotView>(R.id.hotSpotView)!!
        // A down, move and up sequence drags over the photo to mark the damage area before
        // addDamageButton is pressed.
        hotSpots.touch(MotionEvent.ACTION_DOWN, 0.4f, 0.4f)
        hotSpots.touch(MotionEvent.ACTION_MOVE, 0.6f, 0.5f)
        hotSpots.touch(MotionEvent.ACTION_UP, 0.6f, 0.5f)
        preview.findViewById<View>(R.id.addDamageButton)!!.performClick()

        pump { activity.screen() is ExtraPhotoPatternFragment && activity.screen()!!.view != null }
        val pattern = activity.screen()!!.requireView()
        // Part "PRTAVG2" is stored as location "PRTAVG" with svgLocationArray [2], as checked
        // below.
        pattern.findViewById<HotSpotView>(R.id.hotSpotView)!!.tapPart("PRTAVG2")
        pattern.findViewById<View>(R.id.button)!!.performClick()

        pump { activity.screen() is ExtraDamageInfoFragment && activity.screen()!!.view != null }
        val info = activity.screen()!!.requireView()
        info.damageTypeRow("Dent").performClick()
        info.findViewById<Slider>(R.id.severitySlider)!!.value = 2f
        info.findViewById<View>(R.id.validateButton)!!.performClick()
        // Validation finishes the activity in the same call, so no pump is needed before the
        // assertion.
        assertTrue(activity.isFinishing)

        // ExtraPhotoWatcher publishes the addition (the report consumes it and reloads)
        pump { watcher.eventFlow.value !== before }
        val damage = fetch(id).damagesNotAuto.single()
        assertEquals(listOf("PRTAVG", "dent", listOf(2)), listOf(damage.location, damage.type, damage.svgLocationArray))
    }

    /** E1 for a VIN photo: read from the photo's metadata and saved on the vehicle, or typed in after "not detected". */
    @Test
    fun vinIsReadFromThePhotoOrTypedInWhenNotDetected() {
        backend.account("vin-key")
        configure("vin-key")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The first pass has a description in the photo's EXIF, the second none. Each pass uses a
        // new scan, so each ends with exactly one external image.
        for (description in listOf("VIN VF1RFB00X12345678", null)) {
            // Clears recorded dialogs, so getLatestDialog reflects only this pass.
            ShadowDialog.reset()
            val scan = fetch(detectedScan("VN-100-AA", listOf(false)))
            // the report's additional photos page opens the VIN photo for its scan
            SelromexSdk.report(app, SelromexReportBuilder(scan.id, object : SelromexReportDelegate {
                override fun onReportUpdate(report: SelromexScan) {}
            }))
            val activity = Robolectric.buildActivity(ExtraPhotoActivity::class.java,
                ExtraPhotoActivity.createIntent(app, scan, SelromexImageTypeAdditional.Vin)).setup().get()
            val preview = activity.shoot()
            if (description != null) {
                // The description is written into the captured file after shoot and before
                // validation, which is when the VIN is read from it.
                ExifInterface(activity.viewModel.extraPhotoModel.photoPath!!).apply {
                    setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, description)
                    saveAttributes()
                }
            }
            val before = watcher.eventFlow.value
            val button = preview.findViewById<TextView>(R.id.btnValidateWithoutDamage)!!
            val vin = preview.findViewById<TextInputLayout>(R.id.tilVin)!!
            // The first press reveals the VIN field, filled from the photo or left for typing; the
            // second press below saves.
            button.performClick()
            pump { vin.visibility == View.VISIBLE }
            if (description != null) {
                assertEquals("VF1RFB00X12345678", vin.editText!!.text.toString())
                assertEquals(null, ShadowDialog.getLatestDialog())
            } else {
                assertTrue(ShadowDialog.getLatestDialog().isShowing)
                // The spaces around the typed VIN are trimmed away when it is saved, as the
                // assertion below shows.
                vin.editText!!.setText(" WDB1234561A000001 ")
            }
            button.performClick()
            pump { activity.isFinishing && watcher.eventFlow.value !== before }
            val after = fetch(scan.id)
            // From "VIN VF1RFB00X12345678" the part after the first space is expected; with no
            // description, the trimmed typed value.
            assertEquals(description?.substringAfter(' ') ?: "WDB1234561A000001", after.vehicle?.vin)
            assertEquals(1, after.imagesExternal.size)
        }
    }
}
