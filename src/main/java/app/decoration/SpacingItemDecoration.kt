/*
 * Adds gaps through RecyclerView item offsets, choosing for each item from its adapter position.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts horizontalSpacing px before every item but the first on the left, and verticalSpacing px
 * above it, so the items of a list stand apart without a margin at its start.
 */
class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 and NO_POSITION (-1, for a view being removed) fail this test. Those items
        // keep the zero offsets RecyclerView starts each item with.
        if (position > 0) {
            outRect.left = horizontalSpacing
            outRect.top = verticalSpacing
        }
    }
}
