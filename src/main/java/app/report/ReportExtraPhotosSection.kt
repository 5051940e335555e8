/*
 * Header item that titles a group of report photo cells. It is identified by its title together
 * with its optional exterior, interior and additional image types. The adapter builds each holder
 * once, coloured from the shared report builder, and bindViewHolder then only writes the title.
 * equals and hashCode use the same four fields, so equal headers hash alike.
 */
package app.report

import ai.selromex.tcheksdk.domain.SelromexImageTypeAdditional
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.domain.SelromexImageTypeInterior
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextBinding
import app.ids.LayoutRes
import app.settings.getColorCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ReportExtraPhotosSection(
    val title: String,

    val typeExterior: SelromexImageTypeExterior?,
    val typeInterior: SelromexImageTypeInterior?,
    val typeAdditional: SelromexImageTypeAdditional?
) : AbstractHeaderItem<ReportExtraPhotosSection.SectionViewHolder>() {
    /**
     * true is passed as FlexibleAdapter's sticky-header flag for this holder.
     */
    class SectionViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter, true) {
        val binding = FrameTextBinding.bind(view)
    }

    /**
     * All four fields must match; a null type equals only another null in the same slot.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportExtraPhotosSection) return false
        if (title != other.title) return false
        if (typeExterior != other.typeExterior) return false
        if (typeInterior != other.typeInterior) return false
        return typeAdditional == other.typeAdditional
    }

    /**
     * Only the title changes per bind; the colours were set when the holder was made.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: SectionViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.binding.text.text = title
    }

    /**
     * The view type is the layout id, the same value getLayoutRes returns, so every section shares
     * one view type.
     */
    override fun getItemViewType() = viewTypeRes

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SectionViewHolder {
        val h = SectionViewHolder(view, adapter)
        val ctx = view.context

        // The shared report builder must be set before any section holder is created, or !!
        // throws. bg is a colour resource id resolved through ContextCompat, while reportText goes
        // through getColorCompat with the context.
        val tc = getColorCompat(SelromexSdk.shared.reportBuilder!!.reportText, ctx)
        val bg = ContextCompat.getColor(ctx, SelromexSdk.shared.reportBuilder!!.bg)

        h.binding.also {
            // Colours go on the whole row view and its text once per holder, not per bind.
            view.setBackgroundColor(bg)
            it.text.setTextColor(tc)
        }

        return h
    }

    /**
     * Uses the same fields as equals, with 31 as the multiplier and 0 for a null type; with all
     * three types null the result is title.hashCode() * 29791 (31³), wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (typeExterior?.hashCode() ?: 0)
        result = 31 * result + (typeInterior?.hashCode() ?: 0)
        result = 31 * result + (typeAdditional?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ReportExtraPhotosSection(title=$title, typeExterior=$typeExterior, typeInterior=$typeInterior, typeAdditional=$typeAdditional)"

    override fun getLayoutRes() = viewTypeRes

    companion object {
        val viewTypeRes = LayoutRes.sectionLayout
    }
}
