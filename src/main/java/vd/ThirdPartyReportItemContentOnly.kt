/*
 * Builds a text-only row inside a ThirdPartyReportHeader section. createViewHolder sets the text
 * color once per holder from the shared SDK report builder. bindViewHolder puts this item's
 * content into that text view.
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
import app.binding.LinearTextOnlyBinding

/**
 * Data class equality uses both content and header, so the same text under two headers gives two
 * distinct items.
 */
data class ThirdPartyReportItemContentOnly(
    val content: String,
    val header: ThirdPartyReportHeader
) : AbstractSectionableItem<FlexibleViewHolder, ThirdPartyReportHeader>(header) {

    class ContentOnlyViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter, true) {
        val binding = LinearTextOnlyBinding.bind(view)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FlexibleViewHolder {
        return ContentOnlyViewHolder(view, adapter).apply {
            // reportBuilder!! throws a NullPointerException if the SDK's report builder is null
            // when the holder is first created.
            binding.text.setTextColor(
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
        // The cast throws ClassCastException unless the holder came from this item's
        // createViewHolder.
        val fullHolder = holder as ContentOnlyViewHolder
        fullHolder.binding.text.text = content
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.thirdPartyReportItemContentOnly
    }
}
