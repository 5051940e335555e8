package vd

import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.getColorCompat
import app.ids.LayoutRes
import app.binding.LinearCheckBoxBinding

/**
 * Equality covers label, state and header, so a changed state gives an unequal item.
 */
data class ThirdPartyReportItemCheckbox(
    val label: String,
    val state: Boolean,
    val header: ThirdPartyReportHeader
) : eu.davidea.flexibleadapter.items.c_2<eu.davidea.viewholders.b_2, ThirdPartyReportHeader>(header) {

    class CheckboxViewHolder(
        view: View,
        adapter: w8.b_2<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>
    ) : eu.davidea.viewholders.b_2(view, adapter, true) {
        val binding = LinearCheckBoxBinding.bind(view)
    }

    override fun createViewHolder(
        view: View,
        adapter: w8.b_2<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>
    ): eu.davidea.viewholders.b_2 {
        // Only the text color is themed, once per holder; reportBuilder must already be set or !!
        // throws.
        return CheckboxViewHolder(view, adapter).apply {
            binding.checkBox.setTextColor(
                SelromexSdk.shared.reportBuilder!!.reportText.getColorCompat(view.context)
            )
        }
    }

    override fun bindViewHolder(
        adapter: w8.b_2<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>,
        holder: eu.davidea.viewholders.b_2,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        val fullHolder = holder as CheckboxViewHolder
        fullHolder.binding.checkBox.text = label
        // Reset on every bind so a reused holder never keeps another row's check.
        fullHolder.binding.checkBox.isChecked = state
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.thirdPartyReportItemCheckbox
    }
}
