package vd

import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.getColorCompat
import app.ids.LayoutRes
import app.binding.TextBinding

/**
 * As a data class, two headers with the same title are equal, so child items holding them also
 * compare equal.
 */
data class ThirdPartyReportHeader(
    val title: String,
) : eu.davidea.flexibleadapter.items.b_2<eu.davidea.viewholders.b_2>() {

    class HeaderViewHolder(
        view: View,
        adapter: w8.b_2<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>
    ) : eu.davidea.viewholders.b_2(view, adapter, true) {
        val binding = TextBinding.bind(view)
    }

    override fun createViewHolder(
        view: View,
        adapter: w8.b_2<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>
    ): eu.davidea.viewholders.b_2 {
        // Colors are applied once per holder here, not in bind; reportBuilder must already be set
        // or !! throws.
        return HeaderViewHolder(view, adapter).apply {
            binding.text.setBackgroundColor(
                SelromexSdk.shared.reportBuilder!!.bg.getColorCompat(view.context)
            )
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
        // Throws ClassCastException unless the holder was made by createViewHolder above.
        val fullHolder = holder as HeaderViewHolder

        fullHolder.binding.text.text = title
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.thirdPartyReportHeader
    }
}
