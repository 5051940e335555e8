/*
 * Paints after the items are drawn, checking each attached child's adapter position against
 * selectedPosition. Setting selectedPosition does not redraw, so the list must be invalidated for
 * the dot to move.
 */
package app.decorations

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Marks the thumb at selectedPosition with a dot of diameter thumbSize in the colour thumbBorder.
 * The dot's centre is photoAnchor away from the thumb's top right corner.
 */
class EvveViaThumbDecoration(
    private val thumbSize: Float,
    @ColorInt private val thumbBorder: Int,
    private val photoAnchor: PointF,
) : RecyclerView.ItemDecoration() {

    var selectedPosition: Int = RecyclerView.NO_POSITION

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = thumbBorder
        style = Paint.Style.FILL
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are checked, so a selected item scrolled out of view gets no dot.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == selectedPosition) {
                // Translation is added so the dot follows a child that is moving or animating.
                val x = child.right + child.translationX + photoAnchor.x
                val y = child.top + child.translationY + photoAnchor.y
                // The radius is half the diameter: thumbSize 12f gives radius 6f.
                c.drawCircle(x, y, thumbSize / 2, paint)
            }
        }
    }
}
