/*
 * Shows the section header above the compare cells for one damage location side. createViewHolder
 * colours the header background and text from the shared report builder one time per holder.
 * bindViewHolder sets the side's name and loads that side's SVG, except for OTHER. It sizes the
 * image view's width to the SVG's aspect ratio, then has the SVG mark this section's damages.
 * Equality and hashing use the side and the full damage list.
 */
package app.report.damage

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageLocationSide
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintImageTextBinding
import app.damage.DamageSideSvg
import app.damage.reportStyle
import app.ids.Dimens
import app.ids.LayoutRes
import app.settings.getColorCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import report.sharedReportBuilder

class DamageCompareSection(
        private val locationSide: SelromexDamageLocationSide,
        private val damages: List<SelromexDamage>
) : AbstractHeaderItem<DamageCompareSection.SectionViewHolder>() {

    override fun getLayoutRes(): Int = Companion.layoutRes

    /**
     * The view type equals the layout resource, so all sections share one view type and can reuse
     * each other's holders.
     */
    override fun getItemViewType(): Int = Companion.layoutRes

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SectionViewHolder {
        val holder = SectionViewHolder(view, adapter)

        // sets background and text color
        val context = view.context
        val bg = getColorCompat(reportBuilder.bg, context)
        val textColor = ContextCompat.getColor(context, reportBuilder.newDamageSectionText)
        holder.binding.apply {
            root.setBackgroundColor(bg)
            text.setTextColor(textColor)
        }

        return holder
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: SectionViewHolder, position: Int, payloads: MutableList<Any>) {
        val context = holder.itemView.context

        // sets text
        val binding = holder.binding
        // A zero resource id means the side has no name string. The text is cleared explicitly so
        // a recycled holder does not keep another section's name.
        if (locationSide.nameResId == 0) binding.text.text = ""
        else binding.text.setText(locationSide.nameResId)

        // loads & assigns svg
        val damageSvg = when (locationSide) {
            // OTHER gets no SVG, so the image drawable is set to null and no damages are painted.
            SelromexDamageLocationSide.OTHER -> null
            else -> DamageSideSvg(reportBuilder.reportStyle(), context, locationSide.svgFileName)
        }

        val svg = damageSvg?.svg
        // With no SVG, the image's width layout param is left as it was.
        if (svg != null) {

            val baseWidth = context.resources.getDimensionPixelSize(Dimens.svgBaseWidth)

            // scales the image width to the svg's aspect ratio
            val svgBoundsRect = svg.root.viewBox.run { Rect(x, y, x + width, y + height) }
            // Example: a viewBox 200 wide and 100 high gives a ratio of 2.0. With a base width of
            // 80 px, the image becomes 160 px wide.
            val ratio = svgBoundsRect.width().toFloat() / svgBoundsRect.height().toFloat()
            val imageWidth = (baseWidth * ratio).toInt()
            binding.image.layoutParams.width = imageWidth
            binding.image.requestLayout()
        }
        binding.image.setImageDrawable(svg)

        // paints svg
        damageSvg?.showDamages(damages)
    }

    override fun toString(): String =
            "ReportNewDamageCompareSection(locationSide=$locationSide, damages=$damages)"

    /**
     * Sections with the same side but a different damage list are not equal.
     */
    override fun equals(other: Any?): Boolean =
            if (this === other) true
            else if (other !is DamageCompareSection) false
            else if (locationSide != other.locationSide) false
            else if (damages != other.damages) false
            else true

    override fun hashCode(): Int =
            31 * locationSide.hashCode() + damages.hashCode()

    /**
     * The third argument, true, marks this holder as a sticky header in FlexibleAdapter.
     */
    class SectionViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter, true) {

        val binding: ConstraintImageTextBinding = ConstraintImageTextBinding.bind(view)
    }

    companion object {
        val layoutRes = LayoutRes.damageCompareSection

        /**
         * This is a getter, not a stored value, so the builder is read from
         * SelromexSdk.sharedReportBuilder on every access.
         */
        private val reportBuilder: SelromexReportBuilder
            get() = SelromexSdk.sharedReportBuilder
    }
}
