/*
 * Walks from a report's "New damages" page to DamageImageCompareActivity. It opens the first row's
 * item button and starts the compare screen from the intent the report activity launched. Both the
 * new and the old crop must be visible with one shape each, the loading spinner must go, and the
 * old scan's date must be filled. Two scans on the same plate are created in order, so the second
 * has an earlier scan to compare against.
 */
package ai.selromex.tcheksdk.ui.damage

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.backend
import testing.configure
import testing.detectedScan
import testing.pump
import testing.reportPage
import testing.row

@RunWith(RobolectricTestRunner::class)
class DamageImageCompareActivityTest {

    /** D3 from the report's new damages page: the new crop beside the previous scan's. */
    @Test
    fun newDamageIsShownBesideThePreviousScansCrop() {
        backend.account("compare-key")
        configure("compare-key")
        // Created first, so it is the previous scan for the plate when the report below is shown.
        detectedScan("CP-100-AA", listOf(false))
        val id = detectedScan("CP-100-AA", listOf(true))
        val (report, page) = reportPage(id, "New damages")
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // Each pass asks for the first row; the loop stops once an itemButton exists in the list.
        pump { list.row(0); list.findViewById<View>(R.id.itemButton) != null }
        list.findViewById<View>(R.id.itemButton)!!.performClick()

        // The compare screen is built from the next activity the report started, that is, the one
        // the click just launched.
        val compare = Robolectric.buildActivity(DamageImageCompareActivity::class.java, shadowOf(report).nextStartedActivity).setup().get()
        pump { compare.findViewById<View>(R.id.hotSpotViewOld) != null }
        for (crop in listOf(R.id.hotSpotViewNew, R.id.hotSpotViewOld)) {
            val view = compare.findViewById<HotSpotView>(crop)!!
            // Visibility and shape count are compared as one list, so a failure shows both values
            // together.
            assertEquals(listOf(View.VISIBLE, 1), listOf(view.visibility, view.hotSpotModel.shapes.size))
        }
        // both crops load from the backend, and the spinner goes
        pump { compare.findViewById<View>(R.id.progressBar)!!.visibility == View.GONE }
        // A non-empty old date shows the previous scan's data was loaded, not just its crop view.
        assertNotEquals("", compare.findViewById<TextView>(R.id.txtDateOld)!!.text.toString())
    }
}
