/*
 * Opens the damages page of a report on a scan with two detected damages and taps a row to open
 * DamageImageFragment. It checks that the fragment shows the damage as one hotspot shape with a
 * visible detail text and a "Delete damage" button. Confirming the delete must remove the sheet,
 * shorten the list and leave one damage on the backend.
 */
package app.damage

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.backend
import testing.configure
import testing.fetch
import testing.detectedScan
import testing.pump
import testing.reportPage
import testing.row

@RunWith(RobolectricTestRunner::class)
class DamageImageFragmentTest {

    /** D1, opened from the report's damages page: the damage on its photo, then deleted on the backend. */
    @Test
    fun damageIsShownOnItsPhotoAndDeleted() {
        backend.account("sheet-key")
        configure("sheet-key")
        val id = detectedScan("DM-100-AA", listOf(true, true))
        val (_, page) = reportPage(id, "Damages")
        val list = page.requireView().findViewById<RecyclerView>(R.id.damagesRecyclerView)!!
        pump { (list.adapter?.itemCount ?: 0) > 0 }
        // Row count before the delete, so the shrinking list can be checked.
        val rows = list.adapter!!.itemCount
        list.row(1)!!.performClick()

        pump { page.childFragmentManager.findFragmentByTag("ReportImageFragment")?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("ReportImageFragment") as DamageImageFragment
        val view = sheet.requireView()
        assertEquals(1, view.findViewById<HotSpotView>(R.id.hotSpotView)!!.hotSpotModel.shapes.size)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.detailText)!!.visibility)
        val delete = view.findViewById<TextView>(R.id.secondaryButton)!!
        assertEquals("Delete damage", delete.text.toString())

        delete.performClick()
        // The delete button only opens a confirmation dialog. The removal starts from that
        // dialog's own delete button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDelete)!!.performClick()
        pump { !sheet.isAdded && list.adapter!!.itemCount < rows }
        // The two detected damages minus the deleted one.
        assertEquals(1, fetch(id).damagesAuto.size)
    }
}
