/*
 * Builds a checkbox row that belongs to a ThirdPartyReportHeader section and shows a label with a
 * checked state taken from the item. createViewHolder sets the text color once per holder from the
 * shared SDK report builder. bindViewHolder writes the label and state each time a holder is
 * reused for this item.
 */
package vd

import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.getColorCompat
import app.ids.LayoutRes
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import app.binding.LinearCheckBoxBinding

/**
 * Data class equality covers label, state and header, so the same label under two headers gives
 * two distinct items.
 */
data class ThirdPartyReportItemCheckbox(
    val label: String,
    val state: Boolean,
    val header: ThirdPartyReportHeader
) : AbstractSectionableItem<FlexibleViewHolder, ThirdPartyReportHeader>(header) {

    class CheckboxViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter, true) {
        val binding = LinearCheckBoxBinding.bind(view)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FlexibleViewHolder {
        return CheckboxViewHolder(view, adapter).apply {
            // This fails with a NullPointerException if the SDK's report builder is null when the
            // holder is created.
            binding.checkBox.setTextColor(
                getColorCompat(SelromexSdk.shared.reportBuilder!!.reportText, view.context)
            )
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // The cast throws ClassCastException if the adapter passes a holder that createViewHolder
        // did not make.
        val fullHolder = holder as CheckboxViewHolder
        fullHolder.binding.checkBox.text = label
        // isChecked is reset on every bind, so a recycled holder never keeps another item's check.
        // A tap on the box is not written back, because state is a val.
        fullHolder.binding.checkBox.isChecked = state
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.thirdPartyReportItemCheckbox
    }
}
