/*
 * Shows one damage beside its previous state as a sectionable list item under a
 * DamageCompareSection header. createViewHolder gives the holder's inner RecyclerView a horizontal
 * layout and spacing one time. Each bindViewHolder then replaces the inner adapter with two
 * ReportNewDamageCell items. The first holds the current damage, its date and its type label. The
 * second holds the damage's previous state and the scan's previous date. Clicks on either inner
 * item pass the same damage to onItemClick. Equality and hashing use only the damage id.
 */
package app.report.damage

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageType
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.createdAtFormatted
import ai.selromex.tcheksdk.domain.prevSelromexCreatedAtFormatted
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NestedListBinding
import app.decoration.SpacingItemDecoration
import app.ids.Dimens
import app.ids.LayoutRes
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DamageCompareCell(
        private val selromexScan: SelromexScan,
        private val damage: SelromexDamage,
        private val width: Int,
        private val header: DamageCompareSection,
        private val onItemClick: (SelromexDamage) -> Unit
) : AbstractSectionableItem<DamageCompareCell.CellViewHolder, DamageCompareSection>(header) {

    override fun getLayoutRes(): Int = LayoutRes.damageCompareCell

    /**
     * The layout manager and decoration are set when the holder is created, not on each bind, so a
     * recycled holder does not add another spacing decoration every time it is rebound.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): CellViewHolder {
        val holder = CellViewHolder(view, adapter)

        val context = view.context
        val spacing = context.resources.getDimensionPixelSize(Dimens.cellSpacing)

        holder.binding.recycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(spacing, 0))
        }

        return holder
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: CellViewHolder, position: Int, payloads: MutableList<Any>) {
        val context = holder.itemView.context
        val binding = holder.binding

        val currentDate = damage.createdAtFormatted()
        // The type string is uppercased and matched to a SelromexDamageType constant. An unknown
        // string makes valueOf throw IllegalArgumentException, which is caught as null. A null or
        // unrecognised type therefore reaches the first inner cell as a null typeResId.
        val type = damage.type
                ?.let {
                    try {
                        SelromexDamageType.valueOf(it.uppercase())
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
                ?.getNameResId(context)

        // A scan with no previous date gives an empty createdAt for the second cell instead of
        // null.
        val prevDate = selromexScan.prevSelromexCreatedAtFormatted() ?: ""

        // current damage next to its previous state
        binding.recycler.adapter = FlexibleAdapter(listOf(
                ReportNewDamageCell(damage, damagePrevious = null, createdAt = currentDate, typeResId = type, width = width, onItemClick = { onItemClick(damage) }),
                ReportNewDamageCell(damage, damagePrevious = damage.previous, createdAt = prevDate, typeResId = null, width = width, onItemClick = { onItemClick(damage) })
        ))
    }

    override fun toString(): String =
            "ReportNewDamageCompareCell(selromexScan=$selromexScan, damage=$damage, width=$width, header=$header, onItemClick=$onItemClick)"

    /**
     * Cells for the same damage id are equal even if their scan, width or header differ, so the
     * adapter matches them as the same item.
     */
    override fun equals(other: Any?): Boolean =
            if (other !is DamageCompareCell) false
            else damage.id == other.damage.id

    /**
     * Follows equals: the damage id only.
     */
    override fun hashCode(): Int = damage.id.hashCode()

    /**
     * The nested list binding is resolved once, when the holder is built, and reused on every
     * bind.
     */
    class CellViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {
        val binding: NestedListBinding = NestedListBinding.bind(view)
    }
}
