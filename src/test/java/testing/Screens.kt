/*
 * Helpers that drive the report screen and its views in Robolectric tests. reportPage opens
 * ReportActivity from the intent SelromexSdk.report builds and brings forward the page whose tab
 * has the given title. row and damageTypeRow lay a list out at a fixed size so that its rows
 * exist. touch and tapPart turn a point of the shown image, or the centre of an SVG part, into
 * touch events in view coordinates.
 */
package testing

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexReportDelegate
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.report.ReportActivity
import android.graphics.RectF
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.svg.SvgDrawable
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opens the report of scan [id] as the host does (SelromexSdk.report) and shows its page titled [title]. */
internal fun reportPage(id: String, title: String): Pair<ReportActivity, Fragment> {
    val intent = SelromexSdk.report(RuntimeEnvironment.getApplication(), SelromexReportBuilder(id, object : SelromexReportDelegate {
        // Updates to the report are ignored here.
        override fun onReportUpdate(report: SelromexScan) {}
    }))
    val report = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
    val tabs = report.findViewById<TabLayout>(R.id.tabLayout)!!
    // The tabs appear only once the report has loaded, so the looper is turned until there is at
    // least one.
    pump { tabs.tabCount > 0 }
    val page = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == title }
    // false selects the page at once, with no smooth scroll.
    report.findViewById<ViewPager2>(R.id.pager)!!.setCurrentItem(page, false)
    // ViewPager2's FragmentStateAdapter tags each page's fragment "f" followed by its item id,
    // which here is the page position.
    pump { report.supportFragmentManager.findFragmentByTag("f$page")?.view != null }
    return report to report.supportFragmentManager.findFragmentByTag("f$page")!!
}

/** The row at [position] of the list, laid out on a phone-sized screen, if the list has it. */
fun RecyclerView.row(position: Int): View? {
    // A list that has not been laid out has no bound rows, so it is measured and laid out at
    // 1080×1920 first.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)?.itemView
}

/** The row of the damage type [name] on the extra damage info screen [this]. */
fun View.damageTypeRow(name: String): View {
    val types = findViewById<RecyclerView>(R.id.damageTypeList)!!
    // row(0) is called only for its layout pass, so that the visible rows become children.
    types.row(0)
    // Only rows that are laid out are searched, and first throws when none shows the name.
    return (0 until types.childCount).map { types.getChildAt(it) }.first { it.findViewById<TextView>(R.id.iconRowText)?.text == name }
}

/** Touches the view at the fractions [fx], [fy] of the image it shows. */
internal fun HotSpotView.touch(action: Int, fx: Float, fy: Float) {
    // Mapping the drawable's own bounds through imageMatrix gives where the image sits in the
    // view; with the image mapped to left 100 and width 800, fx 0.5 gives x = 500.
    val image = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()).also { imageMatrix.mapRect(it) }
    dispatchTouchEvent(MotionEvent.obtain(0, 0, action, image.left + image.width() * fx, image.top + image.height() * fy, 0))
}

/** Taps the middle of the vehicle pattern's part [id]. */
internal fun HotSpotView.tapPart(id: String) {
    val svg = drawable as SvgDrawable
    // The bounds of the part's path, in the units of the SVG's viewBox.
    val part = RectF().also { bounds -> svg.items.first { it.id == id }.path.computeBounds(bounds, false) }
    // The centre is taken as a share of the viewBox, so a centre at x 150 in a viewBox 600 wide
    // gives fx 0.25.
    val fx = part.centerX() / svg.viewBox.width
    val fy = part.centerY() / svg.viewBox.height
    touch(MotionEvent.ACTION_DOWN, fx, fy)
    touch(MotionEvent.ACTION_UP, fx, fy)
    // The clock moves one second ahead so that messages the tap posts, delayed or not, have run
    // before the caller checks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
