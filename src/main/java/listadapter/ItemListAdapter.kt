/*
 * Adapter base that shows a fixed list of flexible items and lets callers register item clicks
 * with a plain Kotlin lambda.
 */
package listadapter

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A FlexibleAdapter over a plain list of items, with a click listener given as a lambda.
 */
open class ItemListAdapter<T : IFlexible<*>>(items: List<T>) : FlexibleAdapter<T>(items) {

    /**
     * [listener] gets the clicked view and its position and returns whether the click is handled.
     */
    fun setOnItemClickListener(listener: (View, Int) -> Boolean) {
        // The lambda is wrapped in FlexibleAdapter's OnItemClickListener, and its Boolean result
        // is returned unchanged.
        addListener(OnItemClickListener { view, position -> listener(view, position) })
    }
}
