/*
 * Wraps one scrollable child inside one or more ViewPager2 ancestors and decides, while touches
 * are intercepted, whether those pagers may take the gesture. `getAncestorViewPagers` walks up the
 * parent chain and `canScroll` asks the first child about its scroll range. The down position
 * stored on ACTION_DOWN is compared against each later move. The view never intercepts on its own
 * behalf: it only toggles the parent's disallow-intercept flag and then returns the superclass
 * result.
 */
package ai.selromex.tcheksdk.platform.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

internal class NestedScrollableHost : FrameLayout {

    /**
     * System touch slop in pixels; movement below it leaves the earlier decision unchanged.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // The sign is inverted because a finger moving right (positive delta) scrolls content back
        // toward its start, that is direction -1. The values 0 and 1 match ViewPager2's horizontal
        // and vertical orientations.
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException("Unknown scroll orientation")
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {

        val viewPagers = getAncestorViewPagers()
        viewPagers.forEach { viewPager2 ->
            val orientation = viewPager2.orientation
            // A child that cannot scroll either way along this pager's axis leaves that pager free
            // to handle the gesture.
            if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
                return@forEach
            }

            if (e.action == MotionEvent.ACTION_DOWN) {
                initialX = e.x
                initialY = e.y
                // Blocks interception on touch-down so the child gets the first chance at the
                // gesture.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - initialX
                val dy = e.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Halve the movement along the pager's own axis so that the child wins ties
                val scaledDx = Math.abs(dx) * if (isVpHorizontal) 0.5f else 1f
                val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else 0.5f

                // Example for a horizontal pager with dx 30 and dy 10: scaledDx is 15 and scaledDy
                // is 10. If the slop is 8, the gesture counts as horizontal and goes to the
                // `canScroll` check.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // True when the gesture runs across the pager's axis. In that case
                    // interception is allowed again.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Pagers are collected nearest-first. Each pager's request overwrites the flag, so a later,
     * outer pager's decision is the one left standing for that event.
     */
    private fun getAncestorViewPagers(): List<ViewPager2> {
        val viewPagers = mutableListOf<ViewPager2>()
        var viewParent = this.parent

        while (viewParent is View) {
            if (viewParent is ViewPager2) {
                viewPagers.add(viewParent)
            }
            viewParent = viewParent.parent
        }
        return viewPagers
    }

    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null
}
