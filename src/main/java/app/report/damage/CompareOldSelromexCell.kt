/*
 * Shows one earlier scan's formatted creation time as a row in a FlexibleAdapter list, with
 * colours taken from the shared report builder. createViewHolder gives each new row the default
 * text colour, and bindViewHolder sets the background and text colour again on every bind. The
 * selection is kept in the adapter, not in the cell, so a row changes colour only after the
 * adapter redraws that position.
 */
package app.report.damage

import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextBinding
import app.ids.LayoutRes
import app.settings.getColorCompat
import drawable.DrawableHelper
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import report.sharedReportBuilder

/**
 * Both fields take part in equals and hashCode. selromexCreatedAt is a var, so changing it after the
 * cell is in the adapter changes the cell's equality.
 */
data class CompareOldSelromexCell(
    val selromexId: String,
    var selromexCreatedAt: String
) : AbstractFlexibleItem<CompareOldSelromexCell.CompareOldSelromexViewHolder>() {

    /**
     * Both colours are looked up on every bind, so a recycled row picks its colour from the
     * adapter's selection state at that moment.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: CompareOldSelromexViewHolder, position: Int, payloads: MutableList<Any>?
    ) {
        val context = holder.itemView.context
        val colorText =
            getColorCompat(reportBuilder.newDamageOldText, context)

        // The !! throws a NullPointerException if the SDK's reportBuilder is null when a row is
        // bound.
        val colorButton =
            getColorCompat(
                SelromexSdk.shared.reportBuilder!!.newDamageOldCompareButtonText,
                holder.itemView.context
            )

        val binding = holder.binding

        // The background is rebuilt on each bind from the compare-button colour, so a recycled
        // view never keeps a background from an earlier item.
        val drawableBg = DrawableHelper.createDrawable(
            0,
            ContextCompat.getColor(context, SelromexSdk.shared.reportBuilder!!.newDamageOldCompareButton),
            Color.WHITE
        )

        DrawableHelper.setBackground(holder.itemView, drawableBg)

        // Highlight the cell of the currently selected position
        if (adapter != null && adapter.selectedItemCount > 0 && position == adapter.selectedPositions[0]) {
            // Only the first selected position is checked. With one row selected at position 2,
            // row 2 gets the button-text colour and every other row gets the default text colour.
            binding.textView.setTextColor(colorButton)
        } else {
            binding.textView.setTextColor(colorText)
        }

        binding.textView.text = selromexCreatedAt
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.cell_compare_old_selromex
    }

    companion object {
        /**
         * This is a getter, not a stored value: each access reads sharedReportBuilder again, so a
         * bind uses whatever builder is current at that moment.
         */
        private val reportBuilder: SelromexReportBuilder
            get() = SelromexSdk.sharedReportBuilder
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): CompareOldSelromexViewHolder {
        val viewHolder = CompareOldSelromexViewHolder(view, adapter)
        // This first colour is always replaced by bindViewHolder, which sets the text colour
        // again.
        val color = getColorCompat(reportBuilder.newDamageOldText, view.context)
        viewHolder.binding.textView.setTextColor(color)
        return viewHolder
    }

    class CompareOldSelromexViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * The binding is made once for each view holder and reused across binds.
         */
        val binding: LinearTextBinding = LinearTextBinding.bind(view)
    }
}
