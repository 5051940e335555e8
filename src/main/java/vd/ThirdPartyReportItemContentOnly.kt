package vd

import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.getColorCompat
import app.ids.LayoutRes
import app.binding.LinearTextOnlyBinding

/**
 * Equality covers content and header; the same text under another header is a different item.
 */
data class ThirdPartyReportItemContentOnly(
    val content: String,
    val header: ThirdPartyReportHeader
) : eu.davidea.flexibleadapter.items.c_2<eu.davidea.viewholders.b_2, ThirdPartyReportHeader>(header) {

    class ContentOnlyViewHolder(
        view: View,
        adapter: w8.b_2<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>
    ) : eu.davidea.viewholders.b_2(view, adapter, true) {
        val binding = LinearTextOnlyBinding.bind(view)
    }

    override fun createViewHolder(
        view: View,
        adapter: w8.b_2<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>
    ): eu.davidea.viewholders.b_2 {
        // Runs once per holder, so a later reportBuilder change does not recolor existing rows; a
        // null one throws.
        return ContentOnlyViewHolder(view, adapter).apply {
            binding.text.setTextColor(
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
        // Payloads are ignored; every bind rewrites the whole row.
        val fullHolder = holder as ContentOnlyViewHolder
        fullHolder.binding.text.text = content
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.thirdPartyReportItemContentOnly
    }
}
