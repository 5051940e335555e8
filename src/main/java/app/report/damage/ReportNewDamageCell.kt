/*
 * Builds a fixed-width damage card. It shows either the earlier damage's image or the new damage's
 * best region, each with its hot spot, plus a coloured badge, the scan date, an optional type
 * label and a button. createViewHolder applies the width and the styles that stay the same for a
 * view. bindDamage resets the hot-spot view and fills the content again on each bind, because view
 * holders are recycled. Tapping the button passes this cell's damage to the onItemClick callback.
 */
package app.report.damage

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamagePrevious
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHotSpotBinding
import app.damage.toHotSpotShape
import app.ids.Dimens
import app.ids.LayoutRes
import app.ids.StringIds
import app.settings.getColorCompat
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import image.HotSpotImageLoader
import image.ImageLoadCallback
import eu.davidea.flexibleadapter.FlexibleAdapter
import report.sharedReportBuilder

/**
 * As a data class, the cell compares every constructor field, including the onItemClick function.
 * Two cells with the same damage but different lambda instances are not equal.
 */
data class ReportNewDamageCell(
    val damage: SelromexDamage,
    val damagePrevious: SelromexDamagePrevious?,
    val createdAt: String,
    val typeResId: Int?,
    val width: Int,
    val onItemClick: Function1<SelromexDamage, Unit>,
) : AbstractFlexibleItem<ReportNewDamageCell.NewDamageViewHolder>() {

    override fun getLayoutRes() = LayoutRes.item_hot_spot

    /**
     * Everything here is set once when the view holder is created. Per-item content is set in
     * bindDamage.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): NewDamageViewHolder =
        NewDamageViewHolder(view, adapter).apply {
            // Override base cell width
            view.layoutParams.width = width

            // colorBgDefault is used below only as a text colour, for textView and textView2.
            val context = view.context
            val colorBgDefault =
                getColorCompat(getReportBuilder().newDamageCellText, context)
            val colorButtonBg = ContextCompat.getColor(context, getReportBuilder().damageType)
            val colorButtonText = ContextCompat.getColor(context, getReportBuilder().damageTypeText)

            // The type label's colours are set once here. bindDamage only changes its text and
            // visibility.
            binding.textView4.backgroundTintList = ColorStateList.valueOf(colorButtonBg)
            binding.textView4.setTextColor(colorButtonText)

            with(binding.hotSpotView) {
                // Zoom is capped at 4x, touch is turned off, and the view frames its hot spots
                // with the margin from the dimension resource.
                maxZoom = 4f
                interactive = false
                focusOnHotSpots = true
                focusMargin = context.resources.getDimensionPixelSize(Dimens.hotSpotFocusMargin)
            }

            listOf(
                binding.textView,
                binding.textView2
            ).forEach { it.setTextColor(colorBgDefault) }
        }


    /**
     * Each call reads sharedReportBuilder again, so every lookup uses the current builder.
     */
    fun getReportBuilder(): SelromexReportBuilder {
        return SelromexSdk.sharedReportBuilder
    }

    /**
     * The position is not used. The bind depends only on this cell's fields and the holder.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: NewDamageViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) = holder.bindDamage(adapter, payloads)


    /**
     * The with(itemView) receiver makes the view's members available inside the body.
     */
    private fun NewDamageViewHolder.bindDamage(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        payloads: List<Any>,
    ) = with(itemView) {

        val colorBgNew = getColorCompat(getReportBuilder().damageNew, itemView.context)
        val colorTextNew = ContextCompat.getColor(itemView.context, getReportBuilder().damageNewText)
        val colorBgOld = ContextCompat.getColor(itemView.context, getReportBuilder().damageOld)
        val colorTextOld = ContextCompat.getColor(itemView.context, getReportBuilder().damageOldText)


        // Load image & hot spots into HotSpotView
        if (damagePrevious != null) {
            // Previous damage
            with(binding.hotSpotView) {
                // Calling reset first clears the image and hot spots left by the item this
                // recycled holder showed before.
                reset()
                // The branch is chosen by damagePrevious, but the image and shape come from
                // damage.previous. The !! throws if damage.previous is null.
                val previous = damage.previous!!
                HotSpotImageLoader.load(this, previous.imageUrl, previous.imageId, false, ImageLoadCallback)
                addManualHotSpot(previous.toHotSpotShape())
                strokeColor = Color.TRANSPARENT
            }
            binding.textView3.backgroundTintList = ColorStateList.valueOf(colorBgOld)
            binding.textView3.setTextColor(colorTextOld)
            binding.textView3.setText(StringIds.old_damage)
            // The image view is hidden for an old damage and shown for a new one, so every bind
            // sets it one way or the other.
            binding.imageView.visibility = View.GONE
        } else {
            // New damage
            with(binding.hotSpotView) {
                reset()
                // For a new damage, the image and hot spot both come from the damage's best
                // region.
                val bestRoi = damage.bestRoi
                HotSpotImageLoader.load(this, bestRoi.image.url, bestRoi.image.id, false, ImageLoadCallback)
                addManualHotSpot(bestRoi.toHotSpotShape())
            }
            binding.textView3.backgroundTintList = ColorStateList.valueOf(colorBgNew)
            binding.textView3.setTextColor(colorTextNew)
            binding.textView3.setText(StringIds.new_damage)
            binding.imageView.visibility = View.VISIBLE
        }
        // Set scan date
        binding.textView2.text = createdAt
        // Set damage type button
        if (typeResId != null) {
            // typeResId is passed as a string resource id, not as literal text.
            binding.textView4.setText(typeResId)
            binding.textView4.visibility = View.VISIBLE
        } else {
            // The label is hidden when there is no type, so a recycled holder does not keep an
            // earlier item's label.
            binding.textView4.visibility = View.GONE
        }
        // Set click listener
        binding.button.setOnClickListener(::onItemClicked)
    }

    /**
     * The clicked view is ignored, and the callback always receives this cell's damage.
     */
    private fun onItemClicked(view: View) = onItemClick(damage)

    class NewDamageViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter) {
        val binding: ItemHotSpotBinding = ItemHotSpotBinding.bind(view)
    }
}
