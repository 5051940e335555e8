/*
 * A FlexibleAdapter list row for one damage type that shows its name and a selected or unselected
 * icon from the linear_text_icon layout. The selection is held in the item's mutable selected
 * field, and bindViewHolder reads it on each bind. equals and hashCode both use damageType, name,
 * selected and onStateChange, so changing selected also changes how the item compares and hashes.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import ai.selromex.tcheksdk.R
import app.binding.LinearTextIconBinding
import ai.selromex.tcheksdk.domain.SelromexDamageType
import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ExtraDamageTypeItem(
    val damageType: SelromexDamageType,
    private val name: String,
    private val onStateChange: (Int, Boolean) -> Unit
) :
    AbstractFlexibleItem<ExtraDamageTypeItem.Holder>() {


    // <editor-fold desc="static elements">

    /** Layout for item */
    override fun getLayoutRes(): Int = R.layout.linear_text_icon

    /** Create item view holder */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): Holder =
        Holder(view, adapter)

    /** Define the binding model */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.viewBinding.let {
            it.text.setText(name)
            // The icon reflects selected only when the row is bound, so a change to selected shows
            // on screen only after the adapter rebinds this row.
            it.icon.setImageResource(if (selected) R.drawable.ic_item_selected else R.drawable.ic_item_unselected)
        }
    }

    // </editor-fold>

    // <editor-fold desc="Equatable interface implementation">

    /** Store local selection state */
    var selected = false


    /**
     * The hash uses the same four fields as equals, combined with the multiplier 31, so equal
     * items always hash alike. selected adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = damageType.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + onStateChange.hashCode()
        return result
    }

    override fun toString(): String =
        "ExtraDamageTypeItem(type=$damageType, name=$name, selected=$selected, onStateChange=$onStateChange)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraDamageTypeItem) return false

        if (damageType != other.damageType) return false
        if (name != other.name) return false
        if (selected != other.selected) return false
        // Lambdas compare by identity, so two items with the same type and name but separately
        // created callbacks are not equal.
        if (onStateChange != other.onStateChange) return false

        return true
    }

    // </editor-fold>

    // <editor-fold desc="ViewHolder class">

    class Holder(itemView: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(itemView, adapter) {

        /** Holder view binding */
        val viewBinding = LinearTextIconBinding.bind(itemView)

    }

    // </editor-fold>

}
