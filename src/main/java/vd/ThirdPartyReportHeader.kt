/*
 * Builds a section header row for a FlexibleAdapter list that shows one title and also serves as a
 * ReportHeaderItem. The ThirdPartyReportItem* rows take an instance as their header to group under
 * it. createViewHolder colors each new holder once from the shared SDK report builder.
 * bindViewHolder then only writes the title, so colors stay fixed for a holder while its text
 * changes on each bind.
 */
package vd

import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.getColorCompat
import app.ids.LayoutRes
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import app.binding.TextBinding
import report.ReportHeaderItem

/**
 * As a data class, two headers with the same title are equal.
 */
data class ThirdPartyReportHeader(
    val title: String,
) : AbstractHeaderItem<FlexibleViewHolder>(), ReportHeaderItem {

    class HeaderViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter, true) {
        /**
         * rootView is itself the text view, since text and text color are set on it directly.
         */
        val binding = TextBinding.bind(view)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FlexibleViewHolder {
        return HeaderViewHolder(view, adapter).apply {
            // reportBuilder!! throws a NullPointerException if the SDK has no report builder when
            // a holder is created.
            binding.rootView.setBackgroundColor(
                getColorCompat(SelromexSdk.shared.reportBuilder!!.bg, view.context)
            )
            binding.rootView.setTextColor(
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
        // The cast expects the holder that createViewHolder made, and any other holder type throws
        // ClassCastException.
        val fullHolder = holder as HeaderViewHolder

        fullHolder.binding.rootView.text = title
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.thirdPartyReportHeader
    }
}
