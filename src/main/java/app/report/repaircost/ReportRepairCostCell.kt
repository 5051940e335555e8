/*
 * A FlexibleAdapter section item that draws one damage-type row of a repair cost report under a
 * ReportRepairCostSection header. createViewHolder styles each new holder once, taking colors from
 * the SDK's shared report builder and building a currency title. bindViewHolder then fills the row
 * from listDamagesByType[index]. Every cell holds the whole list plus its own index, so it can
 * tell whether it is the last row, which alone shows the total cost card.
 */
package app.report.repaircost

import ai.selromex.tcheksdk.domain.SelromexCostSettings
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearCardBinding
import app.ids.LayoutRes
import app.ids.StringIds
import app.settings.getColorCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import report.ListDamagesByType
import report.sharedReportBuilder
import java.text.DecimalFormat

data class ReportRepairCostCell(
    val listDamagesByType: List<ListDamagesByType>,
    val index: Int,
    val repairCost: SelromexRepairCost,
    val costSettings: SelromexCostSettings,
    val header: ReportRepairCostSection
) : AbstractSectionableItem<ReportRepairCostCell.RepairCostViewHolder, ReportRepairCostSection>(header) {

    /**
     * The pattern always yields exactly two fraction digits with no grouping, so 1234.5 formats as
     * "1234.50".
     */
    val decimalFormat = DecimalFormat("############0.00")

    override fun getLayoutRes(): Int {
        return LayoutRes.reportRepairCostCell
    }

    /**
     * Styling set here is applied once per holder and is not repeated on each bind, so per-row
     * values belong in bindViewHolder.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): RepairCostViewHolder {
        val holder = RepairCostViewHolder(
            view,
            adapter
        )
        val context = view.context
        val costTextColor = getColorCompat(
            reportBuilder.repairCostCellCostText,
            context
        )
        val costTextReadableColor = ContextCompat.getColor(
            context,
            reportBuilder.repairCostCellCostText
        )
        holder.binding.apply {
            card.radius =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
                    .toFloat()
            card.setCardBackgroundColor(ContextCompat.getColor(context, reportBuilder.repairCostCellCostBg))
            subtitleText.setTextColor(costTextColor)

            val extraStr = context.getString(StringIds.repairCostWithoutTax)
            // With an empty extra string the title is just the currency in parentheses; otherwise
            // the extra string follows the currency inside the same parentheses.
            val title = if(extraStr.isEmpty()) "(${costSettings.currency})" else
                "(${costSettings.currency} ${context.getString(StringIds.repairCostWithoutTax)})"
            titleText.text = title
            titleText.setTextColor(costTextReadableColor)

            timeText.setTextColor(costTextReadableColor)
            valueText.setTextColor(costTextColor)
            dateText.setTextColor(costTextColor)
            statusText.setTextColor(costTextColor)
        }

        return holder
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: RepairCostViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val context = holder.itemView.context

        holder.binding.apply {
            // This local shadows the property, which is why the list size below is reached through
            // this@ReportRepairCostCell.
            val listDamagesByType = listDamagesByType[index]

            valueText.setText(listDamagesByType.damageType.getNameResId(context))
            dateText.text = " (${listDamagesByType.damages.size})"
            statusText.setText(listDamagesByType.highSeverity.nameResId)

            // The total cost card is only shown on the last row
            card.visibility = View.GONE
            if (index == this@ReportRepairCostCell.listDamagesByType.size - 1) {
                card.visibility = View.VISIBLE
                try {
                    timeText.text =
                        "${decimalFormat.format(repairCost.cost)}${costSettings.currency}"
                } catch (e: IllegalArgumentException) {
                    timeText.text = "${repairCost.cost}${costSettings.currency}"
                }
            }
        }
    }

    class RepairCostViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * The binding is created once per holder and reused on every bind.
         */
        val binding = LinearCardBinding.bind(view)
    }

    companion object {
        /**
         * Read from SelromexSdk on every access rather than cached.
         */
        private val reportBuilder: SelromexReportBuilder
            get() = SelromexSdk.sharedReportBuilder
    }
}
