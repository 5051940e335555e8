/*
 * Renders one header row per damage location in the repair-cost list, a tinted oval badge holding
 * a count beside the location's name. Colours come from the shared report builder and are applied
 * once, when a view holder is created. Binding only writes the name and the count, so a recycled
 * holder keeps its colours and just receives new text.
 */
package app.report.repaircost

import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import ai.selromex.tcheksdk.R
import app.binding.ConstraintFourTextBinding
import app.settings.getColorCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import report.sharedReportBuilder

/**
 * As a data class, its equality depends only on location and count, so two headers built for the
 * same location with the same count compare equal.
 */
data class ReportRepairCostSection(
    val location: SelromexDamageLocation,
    val count: Int,
) : AbstractHeaderItem<ReportRepairCostSection.SectionViewHolder>() {
    companion object {
        /**
         * This is read through a getter on every access, so each new view holder picks up the
         * builder's current colour settings.
         */
        private val reportBuilder: SelromexReportBuilder
            get() = SelromexSdk.sharedReportBuilder

        /**
         * It is exposed so the fragment can tell a header from a cell by comparing an item's view
         * type with this layout.
         */
        val layoutRes = R.layout.constraint_four_text
    }

    override fun getLayoutRes(): Int = Companion.layoutRes

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): SectionViewHolder {
        return SectionViewHolder(view, adapter).also {
            val context = view.context
            val damageCellTextColor =
                getColorCompat(reportBuilder.repairCostCellText, context)
            val damageCountBgColor =
                ContextCompat.getColor(context, reportBuilder.repairCostCellCircleDamageCountBg)
            val damageCountTextColor = ContextCompat.getColor(
                context, reportBuilder.repairCostCellCircleDamageCountText
            )
            // A new oval drawable is loaded for each holder and tinted with the badge background
            // colour. If loading returns null, the safe call skips tinting and the badge ends up
            // with no background.
            val damageCountBgDrawable = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.lt_oval,
                context.theme
            )?.apply {
                DrawableCompat.setTint(this, damageCountBgColor)
            }

            it.binding.run {
                titleText.background = damageCountBgDrawable
                detailText.setTextColor(damageCellTextColor)
                titleText.setTextColor(damageCountTextColor)
                valueText.setTextColor(damageCellTextColor)
                subtitleText.setTextColor(damageCellTextColor)
            }
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: SectionViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        val context = holder.itemView.context
        holder.binding.run {
            // The location resolves its own string resource from the context, and the count is
            // shown as plain decimal text, e.g. 3.
            detailText.setText(location.getNameResId(context))
            titleText.text = count.toString()
        }
    }

    class SectionViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): FlexibleViewHolder(view, adapter, true) {
        val binding = ConstraintFourTextBinding.bind(view)
    }
}
