/*
 * Opens ReportActivity through SelromexSdk.report on a fresh scan with two detected damages and
 * checks its tabbed pages. It covers the tab list, the vehicle fields saved on leaving the page,
 * the new-damage count against an earlier scan, repair-cost totals with one hand-edited cost, the
 * actions sheet's share and third-party sending, and the draft dialog that depends on the company.
 * Every test starts with openReport, which returns only once tabs have titles. Tests reach a page
 * through page(), which selects it in the ViewPager2 and waits for its fragment to resume. Reports
 * passed to the delegate collect in updates.
 */
package ai.selromex.tcheksdk.ui.report

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexReportDelegate
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.backend
import testing.configure
import testing.detectedScan
import testing.pump

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    /**
     * Filled by the delegate created in openReport, in call order. JUnit makes a new instance for
     * each test method, so each test starts with an empty list.
     */
    private val updates = mutableListOf<SelromexScan>()

    /**
     * Configures an account of [company], makes a scan with two detected damages (after a previous
     * scan of the same plate with [previousMarks], if given) and opens its report.
     */
    private fun openReport(key: String, company: String = "Demo Company", thirdParty: Boolean = false, previousMarks: List<Boolean>? = null): ReportActivity {
        // The key also serves as the plate of every scan made here, which the vehicle page shows
        // back.
        backend.account(key, company).thirdParty = thirdParty
        configure(key)
        // The earlier scan is made first, so the report's scan is the later of the two for that
        // plate.
        previousMarks?.let { detectedScan(key, it) }
        val id = detectedScan(key, listOf(true, true))
        val builder = SelromexReportBuilder(id, object : SelromexReportDelegate {
            override fun onReportUpdate(report: SelromexScan) { updates.add(report) }
        })
        val activity = Robolectric.buildActivity(ReportActivity::class.java, SelromexSdk.report(RuntimeEnvironment.getApplication(), builder)).setup().get()
        // Returns only after the tab layout has titles, so callers can find pages by title.
        pump { activity.tabs().isNotEmpty() }
        return activity
    }

    /**
     * Tab titles in display order. page() turns a title into its index.
     */
    private fun ReportActivity.tabs(): List<String> = findViewById<TabLayout>(R.id.tabLayout)!!.let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** Shows the page titled [title] and returns its fragment once it is resumed. */
    private fun ReportActivity.page(title: String): Fragment {
        // Switches without smooth scrolling, so the page is selected at once rather than after an
        // animation.
        findViewById<ViewPager2>(R.id.pager)!!.setCurrentItem(tabs().indexOf(title), false)
        // Page fragments are looked up by "f" followed by the tab index. A title missing from the
        // tabs gives index -1, and the lookup below then fails.
        val tag = "f" + tabs().indexOf(title)
        pump { supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return supportFragmentManager.findFragmentByTag(tag)!!
    }

    /**
     * Collects the text of every TextView under this view, depth first. Any leaf that is not a
     * TextView adds nothing.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun reportShowsItsSectionsAndSavesTheVehicleOnLeave() {
        val activity = openReport("rp-key")
        // These are the titles for a scan with no third-party link. "Third party" appears only in
        // the linked case tested below.
        assertEquals(listOf("General", "Client", "Vehicle", "Photos", "Damages", "Damage map", "New damages", "Extra damages",
            "Interior", "Additional photos", "Repair cost"), activity.tabs())

        val vehicle = activity.page("Vehicle")
        pump { vehicle.view?.findViewById<TextInputLayout>(R.id.formThirdInput) != null }
        // The plate field holds the key, since openReport used the key as the plate.
        assertEquals("rp-key", vehicle.requireView().findViewById<TextInputLayout>(R.id.formThirdInput)!!.editText!!.text.toString())
        vehicle.requireView().findViewById<TextInputLayout>(R.id.formSecondInput)!!.editText!!.setText("Blue")
        // Leaving the vehicle page is what sends the update carrying the typed colour and the
        // plate to the delegate.
        activity.page("General")

        pump { updates.isNotEmpty() }
        assertEquals("Blue", updates.last().vehicle?.color)
        assertEquals("rp-key", updates.last().vehicle?.immat)
    }

    @Test
    fun newDamagesAreThoseThePreviousScanOfThePlateLacked() {
        // The earlier scan damaged only the second photo and this one damaged both, so exactly one
        // damage counts as new.
        val activity = openReport("rp-new", previousMarks = listOf(false, true))
        val page = activity.page("New damages")
        pump { "1 new damage" in page.requireView().texts() }
    }

    @Test
    fun repairCostsAreTotalledAndAHandEditedCostIsRecalculated() {
        val activity = openReport("rp-cost")
        val costs = activity.page("Repair cost")
        // Two damages of the second severity level, priced by the backend; tax 20 %.
        pump { "720.00EUR" in costs.requireView().texts() }
        // The 600 subtotal and the 120 tax make the 720 total: 600 × 0.2 = 120.
        assertTrue(costs.requireView().texts().containsAll(listOf("600.00EUR", "120.00EUR")))

        val list = costs.requireView().findViewById<RecyclerView>(R.id.repairCostList)!!
        // The list is measured and laid out by hand at 1080 × 1920 so that it creates view holders
        // for the lookup by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The tap on the second damage's row opens the cost editor as a child fragment of the
        // costs page.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        pump { costs.childFragmentManager.fragments.any { it.view != null } }
        val editor = costs.childFragmentManager.fragments.first().requireView()
        editor.findViewById<View>(R.id.manualOption)!!.performClick()
        editor.findViewById<TextInputLayout>(R.id.tilManual)!!.editText!!.setText("50")
        editor.findViewById<View>(R.id.confirmButton)!!.performClick()
        // Only the second damage changes. It goes from 300 to the typed 50, and with the first
        // still at 300 this gives 350.
        pump { "350.00EUR" in costs.requireView().texts() }
    }

    @Test
    fun actionsShareTheReportUrlAndSendToTheThirdPartyOnlyWhenLinked() {
        // Registers an activity answering ACTION_SEND with text/plain, so the share has a target
        // in Robolectric's package manager.
        val share = ComponentName("share.app", "share.app.Share")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(share)
            addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // Runs once without and once with the third-party link. The second action must be visible
        // only when the account is linked.
        for (linked in listOf(false, true)) {
            val activity = openReport("rp-actions-$linked", thirdParty = linked)
            // Opens the actions sheet from the toolbar menu and returns its view once it has one.
            // It is called anew before each click.
            fun openActions(): View {
                activity.findViewById<Toolbar>(R.id.navBar)!!.menu.performIdentifierAction(R.id.actionReportMenuButton, 0)
                pump { activity.supportFragmentManager.findFragmentByTag("ReportActionsFragment")?.view != null }
                return activity.supportFragmentManager.findFragmentByTag("ReportActionsFragment")!!.requireView()
            }
            assertEquals(linked, openActions().findViewById<View>(R.id.secondAction)!!.visibility == View.VISIBLE)
            if (!linked) {
                openActions().findViewById<View>(R.id.firstAction)!!.performClick()
                // The share is started as a chooser. Its EXTRA_INTENT holds the send intent, whose
                // text is the backend URL, "/report/" and the scan id from the activity's own
                // intent.
                val chooser = shadowOf(activity).nextStartedActivity
                val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals(backend.url + "/report/" + activity.intent.getStringExtra("SELROMEX_ID"), sent.getStringExtra(Intent.EXTRA_TEXT))
            } else {
                openActions().findViewById<View>(R.id.secondAction)!!.performClick()
                // Success is observed only through the toast text.
                pump { ShadowToast.getTextOfLatestToast() == "Data sent to the third party" }
                // Opened again, the report shows the third party's report on the scan.
                val builder = SelromexReportBuilder(activity.intent.getStringExtra("SELROMEX_ID")!!, object : SelromexReportDelegate {
                    override fun onReportUpdate(report: SelromexScan) {}
                })
                // A second report activity on the same scan id must now list a "Third party" tab
                // showing the vehicle, make and model labels.
                val again = Robolectric.buildActivity(ReportActivity::class.java, SelromexSdk.report(RuntimeEnvironment.getApplication(), builder)).setup().get()
                pump { "Third party" in again.tabs() }
                val page = again.page("Third party")
                pump { page.requireView().texts().containsAll(listOf("Vehicle", "Make", "Model")) }
            }
        }
    }

    @Test
    fun switchToDraftOnlyForSelromexSales() {
        for ((company, offered) in listOf("Demo Company" to false, "Selromex Sales" to true)) {
            // Cleared so that a dialog left from an earlier test or loop pass is not mistaken for
            // this one.
            ShadowDialog.reset()
            val activity = openReport("rp-draft-$company", company)
            // The long press on the toolbar is what offers the draft switch. For the first company
            // no dialog may appear at all.
            activity.findViewById<Toolbar>(R.id.navBar)!!.performLongClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
            if (!offered) assertNull(dialog) else {
                // Accepting the dialog must finish the report screen.
                dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                pump { activity.isFinishing }
            }
        }
    }
}
