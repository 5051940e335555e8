/*
 * Builds rounded, solid-colour backgrounds that switch colour with a view's activated state, and
 * sets them on views.
 */
package drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.annotation.ColorInt

/**
 * Row backgrounds that follow the row's activated state: a list adapter marks the selected row
 * activated, so the selected row shows activatedColor and every other row defaultColor.
 */
object DrawableHelper {

    fun createDrawable(cornerRadius: Int, @ColorInt activatedColor: Int, @ColorInt defaultColor: Int): Drawable =
        StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_activated), shape(cornerRadius, activatedColor))
            // The empty state set matches every state, and a StateListDrawable uses the first
            // entry that matches. This default must therefore be added after the activated entry,
            // or it would always win.
            addState(intArrayOf(), shape(cornerRadius, defaultColor))
        }

    fun setBackground(view: View, drawable: Drawable) {
        view.background = drawable
    }

    private fun shape(cornerRadius: Int, @ColorInt color: Int) = GradientDrawable().apply {
        this.cornerRadius = cornerRadius.toFloat()
        setColor(color)
    }
}
