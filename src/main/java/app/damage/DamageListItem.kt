/*
 * Shows one damage row: a hotspot thumbnail of the damage's best region, with its type and part
 * texts, linked to its location side's header. createViewHolder applies the colors and hotspot
 * settings once per holder, and bindViewHolder fills in the damage each time the row is shown.
 * Equality by damage id lets the controller replace the row of an updated damage.
 */
package app.damage

import ai.selromex.tcheksdk.domain.SelromexDamage
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.HotSpotTextBinding
import app.ids.Dimens
import app.ids.DrawableRes
import app.ids.LayoutRes
import app.settings.getColorCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import image.loadWithPlaceHolder

/**
 * List item showing one damage with its hotspot thumbnail
 */
internal data class DamageListItem(
    val builder: DamageColors,
    var damage: SelromexDamage,
    val typeResId: Int, // Cached type text
    val partResId: Int, // Cached localization part text
    val header: DamageListItemHeader
) : AbstractSectionableItem<DamageListItem.DamageItemViewHolder, DamageListItemHeader>(header) {

    class DamageItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {
        val binding = HotSpotTextBinding.bind(view)
    }

    override fun getLayoutRes(): Int = LayoutRes.damageListItem

    /**
     * Runs once per new holder, so only styling that does not depend on the damage belongs here.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = DamageItemViewHolder(view, adapter).also { holder ->
        val context = view.context
        val primaryColor = getColorCompat(builder.damageCellText, context)
        holder.binding.apply {
            root.background = ContextCompat.getDrawable(context, DrawableRes.damageItemBackground)
                ?.apply { setTint(ContextCompat.getColor(context, builder.damageCellBorder)) }
            textView2.setTextColor(primaryColor)
            textView.setTextColor(primaryColor)
            // A fixed, non-interactive view that zooms onto the hotspots with a margin, at most
            // 4x.
            hotSpotView.apply {
                maxZoom = 4f
                interactive = false
                focusOnHotSpots = true
                focusMargin = context.resources.getDimensionPixelSize(Dimens.hotSpotFocusMargin)
            }
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: DamageItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.binding.apply {
            textView2.setText(typeResId)
            textView.setText(partResId)
            hotSpotView.apply {
                // Holders are reused across rows, so the view is reset before this damage's
                // thumbnail and hotspot are applied.
                reset()
                loadWithPlaceHolder(
                    this,
                    damage.bestRoi.image.thumbnailUrl,
                    damage.bestRoi.image.id,
                    true
                ) {}
                addManualHotSpot(damage.bestRoi.toHotSpotShape())
            }
        }
    }

    /**
     * Overrides the data class equality: only the damage id counts, so items with other text ids,
     * header or damage fields still match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DamageListItem) {
            return false
        }
        return damage.id == other.damage.id
    }

    /**
     * Follows equals: the damage id only.
     */
    override fun hashCode(): Int = damage.id.hashCode()
}
