/*
 * Drives FastTrackActivity under Robolectric against the test backend. Each test registers an
 * account, configures the SDK for it, creates a detected scan and opens the screen through
 * SelromexSdk.fastTrack, always in that order. It then pumps until the UI reaches an expected
 * state before the next click. The tests cover reviewing detected damages into a summary and
 * report, a scan with nothing to review, a long-press tweak sheet that depends on the account's
 * company, comparison with an earlier scan of the same plate, and how a card is bound when it
 * shows an item from the other stack.
 */
package ai.selromex.tcheksdk.ui.fasttrack

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexFastTrackBuilder
import ai.selromex.tcheksdk.sdk.SelromexFastTrackDelegate
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.damage2.FastTrackItem
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.backend
import testing.configure
import testing.fetch
import testing.detectedScan
import testing.pump
import testing.row

@RunWith(RobolectricTestRunner::class)
class FastTrackActivityTest {

    /**
     * Builds the fast-track intent with a delegate that forwards onReportCreated to the given
     * callback, then creates, starts and resumes the activity with setup(). The default callback
     * ignores the report.
     */
    private fun open(id: String, onReportCreated: (SelromexScan) -> Unit = {}): FastTrackActivity {
        val builder = SelromexFastTrackBuilder(id, delegate = object : SelromexFastTrackDelegate {
            override fun onReportCreated(scan: SelromexScan) = onReportCreated(scan)
        })
        val intent = SelromexSdk.fastTrack(RuntimeEnvironment.getApplication(), builder)
        return Robolectric.buildActivity(FastTrackActivity::class.java, intent).setup().get()
    }

    /**
     * Gives null when the view is absent, so pump conditions can compare with a string before the
     * layout holds the view.
     */
    private fun FastTrackActivity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun reviewedDamagesMakeTheReport() {
        backend.account("ft-key")
        configure("ft-key")
        // Both photos are marked with a damage, so the stack starts at 1/2. The detected ids are
        // kept in order to check which damage survives.
        val id = detectedScan("FT-100-AA", listOf(true, true))
        val detected = fetch(id).damagesAuto.map { it.id }
        var created: SelromexScan? = null
        val activity = open(id) { created = it }

        pump { activity.text(R.id.textCounter) == "1/2" }
        // Deleting the first card moves the counter to the second. Validating the second then
        // leaves one damage, which the summary shows as "1 damage".
        activity.findViewById<View>(R.id.buttonDelete)!!.performClick()
        pump { activity.text(R.id.textCounter) == "2/2" }
        activity.findViewById<View>(R.id.buttonValidate)!!.performClick()
        pump { activity.findViewById<View>(R.id.createReportButton)?.visibility == View.VISIBLE }
        assertEquals("1 damage", activity.text(R.id.damageCount))

        activity.findViewById<View>(R.id.createReportButton)!!.performClick()
        // Waits for both the delegate call and the activity finishing. The callback's scan and a
        // fresh fetch must both hold only the second detected damage, and the report must have a
        // date.
        pump { created != null && activity.isFinishing }
        assertEquals(listOf(detected[1]), created!!.damagesAuto.map { it.id })
        assertEquals(listOf(detected[1]), fetch(id).damagesAuto.map { it.id })
        assertNotNull(fetch(id).report?.date)
    }

    @Test
    fun scanWithoutDamagesGoesStraightToSummaryAndBackCloses() {
        backend.account("ft-none")
        configure("ft-none")
        // One photo without a damage leaves nothing to review, so the "No damage" summary appears
        // without any swipe, and back from it finishes the activity.
        val activity = open(detectedScan("FT-200-BB", listOf(false)))
        pump { activity.text(R.id.damageCount) == "No damage" }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tweakPanelOnlyForSelromexSalesSubmitsTheDecisionTree() {
        // Runs the same steps for two companies. Only the second one must get a sheet tagged
        // TweakFragment from a long press on the nav host.
        for ((company, shown) in listOf("Demo Company" to false, "Selromex Sales" to true)) {
            val account = backend.account(company, company)
            // Tile starts false, so a true value afterwards can only come from the sheet's submit.
            account.decisionTree = buildJsonObject { put("sizeTile", 1000); put("tile", false); put("withClassification", false) }
            configure(company)
            val activity = open(detectedScan(company, listOf(true)))
            pump { activity.text(R.id.textCounter) == "1/1" }
            activity.findViewById<View>(R.id.fastTrackNavHost)!!.performLongClick()
            // Idles the looper so the sheet's fragment transaction is committed before the lookup.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("TweakFragment")
            // The company is the assertion message, so a failure names its case.
            assertEquals(company, shown, sheet != null)
            if (shown) {
                sheet!!.requireView().findViewById<CompoundButton>(R.id.tile_switch)!!.isChecked = true
                sheet.requireView().findViewById<View>(R.id.submit_button)!!.performClick()
                // The submit must reach the account object held by the test backend, where the
                // switch's value is read back.
                pump { account.decisionTree?.get("tile")?.jsonPrimitive?.boolean == true }
            }
        }
    }

    @Test
    fun compareWithPreviousScanReviewsNewDamagesInBothStacks() {
        backend.account("ft-cmp")
        configure("ft-cmp")
        // The previous scan already had a damage on the part of the second photo only.
        detectedScan("FT-300-CC", listOf(false, true))
        // The new scan has damages on both photos, but the earlier one already had the second.
        // Only one card is new (1/1), and the old stack holds one card.
        val activity = open(detectedScan("FT-300-CC", listOf(true, true)))

        pump { activity.text(R.id.textCounter) == "1/1" }
        val old = activity.findViewById<CardStackView>(R.id.cardStackOld)!!
        assertEquals(View.VISIBLE, old.visibility)
        pump { old.adapter?.itemCount == 1 }
        activity.findViewById<View>(R.id.buttonDelete)!!.performClick()
        // Deleting the new card also moves the old stack's top past its single card, so both
        // stacks advance together.
        pump { (old.layoutManager as CardStackLayoutManager).topPosition == 1 }
    }

    @Test
    fun aReusedCardTakesTheLookOfTheItemItShows() {
        backend.account("ft-reuse")
        configure("ft-reuse")
        // The earlier scan, with a damage on the second photo only, gives the old stack one item.
        detectedScan("FT-400-DD", listOf(false, true))
        val activity = open(detectedScan("FT-400-DD", listOf(true, true)))
        val old = activity.findViewById<CardStackView>(R.id.cardStackOld)!!
        pump { old.adapter?.itemCount == 1 }
        // The card made for the new damage shows the old damage's item, as a recycled card would.
        val stack = activity.findViewById<CardStackView>(R.id.cardStackNew)!!
        // Called so that a holder exists at position 0 for the lookup that follows.
        stack.row(0)
        val holder = stack.findViewHolderForAdapterPosition(0) as FastTrackItem.FastTrackViewHolder
        (old.adapter as FlexibleAdapter<*>).onBindViewHolder(holder, 0)
        // The holder came from the new stack but was bound by the old adapter. Its subtitle tint
        // must therefore be the builder's damageOld colour, so the look follows the item and not
        // the card's origin.
        val oldColor = ContextCompat.getColor(activity, SelromexSdk.shared.fastTrackBuilder!!.damageOld)
        assertEquals(oldColor, holder.binding.subtitleText.backgroundTintList!!.defaultColor)
    }
}
