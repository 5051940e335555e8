package vd

import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.getColorCompat
import app.ids.LayoutRes
import app.binding.LinearTwoTextsBinding

data class ThirdPartyReportItemWithLabel(
    val label: String,
    val content: String,
    val header: ThirdPartyReportHeader
) : eu.davidea.flexibleadapter.items.c_2<eu.davidea.viewholders.b_2, ThirdPartyReportHeader>(header) {

    class WithLabelViewHolder(
        view: View,
        adapter: w8.b_2<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>
    ) : eu.davidea.viewholders.b_2(view, adapter, true) {
        /**
         * bind throws if the inflated view lacks the views this binding expects, so getLayoutRes
         * must match it.
         */
        val binding = LinearTwoTextsBinding.bind(view)
    }

    override fun createViewHolder(
        view: View,
        adapter: w8.b_2<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>
    ): eu.davidea.viewholders.b_2 {
        // Both texts get the reportText color once at creation; reportBuilder must be non-null
        // here.
        return WithLabelViewHolder(view, adapter).apply {
            binding.subtitleText.setTextColor(
                SelromexSdk.shared.reportBuilder!!.reportText.getColorCompat(view.context)
            )
            binding.titleText.setTextColor(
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
        val fullHolder = holder as WithLabelViewHolder
        // label is shown in subtitleText and content in titleText.
        fullHolder.binding.subtitleText.text = label
        fullHolder.binding.titleText.text = content
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.thirdPartyReportItemWithLabel
    }
}
