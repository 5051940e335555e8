/*
 * Builds a two-text row inside a ThirdPartyReportHeader section that pairs a label with its
 * content. createViewHolder gives both text views the same report text color from the shared SDK
 * report builder, once per holder. bindViewHolder fills both texts on each bind.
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
import app.binding.LinearTwoTextsBinding

/**
 * Data class equality compares label, content and header together.
 */
data class ThirdPartyReportItemWithLabel(
    val label: String,
    val content: String,
    val header: ThirdPartyReportHeader
) : AbstractSectionableItem<FlexibleViewHolder, ThirdPartyReportHeader>(header) {

    class WithLabelViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter, true) {
        val binding = LinearTwoTextsBinding.bind(view)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FlexibleViewHolder {
        return WithLabelViewHolder(view, adapter).apply {
            // Both views read the same reportText color, and reportBuilder!! throws a
            // NullPointerException if the builder is null.
            binding.subtitleText.setTextColor(
                getColorCompat(SelromexSdk.shared.reportBuilder!!.reportText, view.context)
            )
            binding.titleText.setTextColor(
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
        // The cast expects a WithLabelViewHolder and throws ClassCastException for any other
        // holder.
        val fullHolder = holder as WithLabelViewHolder
        // Label goes to subtitleText and content to titleText. For example, label "Color" with
        // content "Red" shows "Red" in titleText and "Color" in subtitleText.
        fullHolder.binding.subtitleText.text = label
        fullHolder.binding.titleText.text = content
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.thirdPartyReportItemWithLabel
    }
}
