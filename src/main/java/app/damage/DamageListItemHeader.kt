/*
 * Section header for one location side, showing its name, the damage count and, for sides other
 * than OTHER, a side drawing that marks the damages. locationSide and damages are mutable, so the
 * controller can edit a header in place and then notify its position. bindViewHolder reads both
 * afresh on every bind, while createViewHolder sets only the colors and background.
 */
package app.damage

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageLocationSide
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextBinding
import app.ids.Dimens
import app.ids.LayoutRes
import app.ids.StringIds
import app.settings.getColorCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Header of the damages of one location side
 */
internal data class DamageListItemHeader(
    val builder: DamageColors,
    var locationSide: SelromexDamageLocationSide,
    var damages: List<SelromexDamage>,
    val canCompare: Boolean
) : AbstractHeaderItem<DamageListItemHeader.HeaderViewHolder>() {

    companion object {
        /**
         * Shared with the controller, which compares view types against it to ignore taps on
         * headers.
         */
        val headerLayoutRes = LayoutRes.damageListItemHeader
    }

    override fun getLayoutRes(): Int = headerLayoutRes

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = HeaderViewHolder(view, adapter).also { holder ->
        val context = view.context
        val primaryColor = getColorCompat(builder.textColor, context)
        holder.binding.apply {
            root.setBackgroundResource(builder.bg)
            textView2.setTextColor(primaryColor)
            textView.setTextColor(primaryColor)
        }
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: HeaderViewHolder, position: Int, payloads: MutableList<Any>) {
        val context = holder.itemView.context
        holder.binding.apply {
            // Add location side name
            if (locationSide.nameResId == 0) {
                textView2.text = ""
            } else {
                textView2.setText(locationSide.nameResId)
            }
            // Counts the header's current damages, which updateDamage may have replaced.
            textView.text = context.getString(StringIds.damageCount, damages.size)

            // Add svg view
            val sideSvg = if (locationSide !== SelromexDamageLocationSide.OTHER) {
                DamageSideSvg(
                    builder,
                    context,
                    locationSide.svgFileName
                )
            } else {
                null
            }?.apply {
                svg.selectableVisible = !canCompare
            }
            val svg = sideSvg?.svg
            svg?.apply {
                val size = context.resources.getDimensionPixelSize(Dimens.headerIconHeight)
                // Width follows the svg aspect ratio at a fixed height; e.g. a 200x100 viewBox with
                // a 24 px height gives a 48 px width.
                val ratio = viewBox.let { r -> Rect(r.x, r.y, r.x + r.width, r.y + r.height) }.let { rect ->
                    rect.width().toFloat() / rect.height()
                }
                with(imageView.layoutParams) {
                    width = (size * ratio).toInt()
                }
                imageView.requestLayout()
            }
            // Set even when null, so a reused holder for OTHER drops the previous side's drawing.
            imageView.setImageDrawable(svg)
            sideSvg?.showDamages(damages)
        }
    }

    class HeaderViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter, true) {
        val binding = ConstraintTextBinding.bind(view)
    }
}
