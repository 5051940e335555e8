/*
 * Opens EditDamageActivity in Info mode for a damage with an unknown type and no severity, and
 * checks the order of the validation. The first confirm is refused with the severity error toast.
 * Once a severity is set on the slider, the next confirm is refused with the type error toast. The
 * activity stays open throughout.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.SelromexError.SelromexCode
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexReportDelegate
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.editDamage.EditDamageActivity
import android.content.Intent
import android.view.View
import app.selromex.api.ScanApi
import app.selromex.mapper.toParcelableDamage
import app.selromex.mapper.toParcelableScan
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testing.await
import testing.backend
import testing.configure
import testing.detectedScan
import testing.pump

@RunWith(RobolectricTestRunner::class)
class ExtraDamageInfoFragmentTest {

    /** Confirming asks for a severity above the lowest slider step, then for a type, before anything is sent. */
    @Test
    fun confirmIsRefusedWithoutSeverityOrType() {
        backend.account("info-key")
        configure("info-key")
        val app = RuntimeEnvironment.getApplication()
        // Fetches the full scan of a freshly detected one, so its automatic damages are available
        // below.
        val scan: SelromexScan = await { done ->
            SelromexSdk.shared.getKoin().get<ScanApi>().fetchScan(detectedScan("IN-100-AA", listOf(true)), { throw AssertionError(it.name) }, done)
        }
        // SelromexSdk.report is called for this scan before the edit screen is built; the intent
        // it returns is not used.
        SelromexSdk.report(app, SelromexReportBuilder(scan.id, object : SelromexReportDelegate {
            override fun onReportUpdate(report: SelromexScan) {}
        }))
        // a damage of no known type and no severity, opened for its info as the damage sheet does
        val damage = scan.damagesAuto.first().copy(type = "unknown", severity = null, location = "PRTAVG")
        val intent = Intent(app, EditDamageActivity::class.java)
            .putExtra("EXTRA_SELROMEX", scan.toParcelableScan())
            .putExtra("EXTRA_DAMAGE", damage.toParcelableDamage())
            .putExtra("EXTRA_DAMAGE_MODE_ORDINAL", ExtraPhotoViewModel.EditDamageMode.Info.ordinal)
        val edit = Robolectric.buildActivity(EditDamageActivity::class.java, intent).setup().get()
        pump { edit.supportFragmentManager.fragments.singleOrNull()?.view != null }
        val info = edit.supportFragmentManager.fragments.single().requireView()

        // With no severity set, the severity check fires first.
        info.findViewById<View>(R.id.validateButton)!!.performClick()
        assertEquals(app.getString(SelromexCode.UnknownDamageSeverity.errorMsgResId), ShadowToast.getTextOfLatestToast())
        // After this the severity passes, so the next refusal can only be the type.
        info.findViewById<Slider>(R.id.severitySlider)!!.value = 1f
        info.findViewById<View>(R.id.validateButton)!!.performClick()
        assertEquals(app.getString(SelromexCode.UnknownDamageType.errorMsgResId), ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
    }
}
