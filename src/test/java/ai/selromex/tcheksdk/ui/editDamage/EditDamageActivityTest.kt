/*
 * Edits a damage end to end and checks the stored result. A damage is created directly through
 * RepairApi, then opened from the report's "Extra damages" list and its DamageImageFragment sheet,
 * which starts EditDamageActivity for a result. The test picks a part on the pattern screen and
 * sets type and severity on the info screen. The activity must return RESULT_OK with repair costs,
 * and the backend must now hold that same single damage with the new values. Handing the result
 * back to the report must close the sheet.
 */
package ai.selromex.tcheksdk.ui.editDamage

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraDamageInfoFragment
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoPatternFragment
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.damage.DamageImageFragment
import app.selromex.api.RepairApi
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await
import testing.backend
import testing.configure
import testing.fetch
import testing.damageTypeRow
import testing.detectedScan
import testing.pump
import testing.reportPage
import testing.row
import testing.tapPart

@RunWith(RobolectricTestRunner::class)
class EditDamageActivityTest {

    /** D2 from the damage sheet of the report's extra damages: all fields of a body-photo damage. */
    @Test
    fun editedDamageIsSavedAndComesBackWithRepairCosts() {
        backend.account("edit-key")
        configure("edit-key")
        val id = detectedScan("ED-100-AA", listOf(false))
        val image = ImageDataTmp(320, 240, null, "$id-extra.jpg", SelromexImageType.DamageManual, SelromexImageTypeExterior.Body, null, null)
        // Creates the manual damage to edit: part "PRTAVG", SVG location [2], type "scratch",
        // severity "SEV1", with a Body exterior photo. Failure throws.
        await<Unit> { done ->
            SelromexSdk.shared.getKoin().get<RepairApi>().createRepair(id, 0.5f, 0.5f, listOf(2), "PRTAVG", "scratch", 0.1f, 0.1f, "SEV1",
                image, "/9j/AA==", null, { throw AssertionError(it.name) }) { done(Unit) }
        }
        val (report, page) = reportPage(id, "Extra damages")
        val list = page.requireView().findViewById<RecyclerView>(R.id.damagesRecyclerView)!!
        // Waits until there are at least two rows and then opens the second, which holds the
        // damage created above.
        pump { (list.adapter?.itemCount ?: 0) > 1 }
        list.row(1)!!.performClick()
        pump { page.childFragmentManager.findFragmentByTag("DamageImageFragment")?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("DamageImageFragment") as DamageImageFragment
        // The sheet's primary button launches EditDamageActivity for a result; the intent is read
        // back from the report below.
        sheet.requireView().findViewById<View>(R.id.primaryButton)!!.performClick()

        val started = shadowOf(report).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditDamageActivity::class.java, started.intent).setup().get()
        // The pattern screen must be the only fragment before its part is tapped.
        pump { edit.supportFragmentManager.fragments.singleOrNull() is ExtraPhotoPatternFragment }
        val pattern = edit.supportFragmentManager.fragments.single().requireView()
        // Tapping part "CPT2" is stored as location "CPT" with svgLocationArray [2], as the
        // assertion below checks.
        pattern.findViewById<HotSpotView>(R.id.hotSpotView)!!.tapPart("CPT2")
        pattern.findViewById<View>(R.id.button)!!.performClick()
        // Waits for the info screen to be the newest fragment with its view created, since it is
        // added over the pattern screen.
        pump { edit.supportFragmentManager.fragments.lastOrNull()?.let { it is ExtraDamageInfoFragment && it.view != null } == true }
        val info = edit.supportFragmentManager.fragments.last().requireView()
        info.damageTypeRow("Dent").performClick()
        // Severity set to 1 on the slider; the validate click is accepted only with a severity and
        // a type chosen.
        info.findViewById<Slider>(R.id.severitySlider)!!.value = 1f
        info.findViewById<View>(R.id.validateButton)!!.performClick()

        pump { edit.isFinishing }
        val result = shadowOf(edit)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertTrue(result.resultIntent.getParcelableArrayExtra("EXTRA_REPAIR_COSTS")!!.isNotEmpty())
        // single() shows the edit replaced the damage made above, from "PRTAVG"/"scratch" to
        // "CPT"/"dent", rather than adding a second one.
        val damage = fetch(id).damagesNotAuto.single()
        assertEquals(listOf("CPT", "dent", listOf(2)), listOf(damage.location, damage.type, damage.svgLocationArray))

        // handed back to the sheet, which closes
        shadowOf(report).receiveResult(started.intent, result.resultCode, result.resultIntent)
        pump { !sheet.isAdded }
    }
}
