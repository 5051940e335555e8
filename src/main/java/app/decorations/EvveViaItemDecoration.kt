/*
 * Sets each item's offsets from its adapter position and the item count, and reads orientation to
 * pick the axis.
 */
package app.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts margin pixels before every item of a list laid out in the given RecyclerView orientation,
 * and after the last one.
 */
class EvveViaItemDecoration(private val margin: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Example: with 3 items, position 2 gets margin after it, while positions 0 and 1 get 0.
        val after = if (position == state.itemCount - 1) margin else 0
        // Any value other than VERTICAL takes the horizontal branch.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, margin, 0, after)
        } else {
            outRect.set(margin, 0, after, 0)
        }
    }
}
