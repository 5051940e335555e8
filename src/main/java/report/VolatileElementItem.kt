/*
 * Describes one row of a switch list with an icon, a label and a toggle, for use in a
 * FlexibleAdapter. The adapter inflates the layout named by getLayoutRes and wraps it in
 * VolatileElementHolder through createViewHolder. bindViewHolder then fills those views from the
 * item's resource ids and enabled flag.
 */
package report

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearSwitchBinding
import app.ids.LayoutRes
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Volatile element:
 * [nameResId] name of the component: ressource id
 * [iconResId] icone of the component: ressource id
 * [enabled] default selection state for the element
 */
data class VolatileElementItem constructor(
    @StringRes val nameResId: Int,
    @DrawableRes val iconResId: Int,
    val enabled: Boolean
): AbstractFlexibleItem<VolatileElementItem.VolatileElementHolder>() {

    class VolatileElementHolder(val viewBinding: LinearSwitchBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun getLayoutRes(): Int = LayoutRes.volatileElement

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        VolatileElementHolder(
            LinearSwitchBinding.bind(view)
        )

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: VolatileElementHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) = holder.viewBinding.run {

        image.setImageResource(iconResId)
        text.setText(nameResId)
        // Sets only the starting state; toggling the switch does not write back into enabled,
        // which is an immutable val.
        toggle.isChecked = enabled
    }
}
