/*
 * Represents one entry in a sectioned FlexibleAdapter list of report photos. An entry is either a
 * labelled thumbnail with a damage region drawn on it, or an empty slot whose button calls
 * onActionAdd. The viewType fixed at construction drives every step: it picks the layout, the
 * holder class built and configured in createViewHolder, and the branch bindCell runs on each
 * bind. Each cell belongs to the section header passed in.
 */
package app.report

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexImage
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintButtonBinding
import app.binding.FrameHotSpotBinding
import app.damage.toHotSpotShape
import app.ids.Dimens
import app.ids.LayoutRes
import image.HotSpotImageLoader
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ReportExtraPhotosCell(
    val viewType: ViewType,
    val onActionAdd: ((ReportExtraPhotosCell) -> Unit)?,

    val damage: SelromexDamage?,
    val image: SelromexImage?,
    val text: String,

    @ColorInt val damageCellText: Int,
    @ColorInt val damageCellBorder: Int,

    val header: ReportExtraPhotosSection
) : AbstractSectionableItem<FlexibleViewHolder, ReportExtraPhotosSection>(header) {
    /**
     * Set per cell at construction and never changed, since viewType is a val.
     */
    enum class ViewType {
        CELL_ITEM,
        CELL_EMPTY_ITEM
    }

    class CellViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {
        val viewBinding = FrameHotSpotBinding.bind(view)
    }

    class EmptyCellViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {
        val binding = ConstraintButtonBinding.bind(view)
    }

    /**
     * Fixed hot-spot settings are applied once per holder here, because RecyclerView reuses
     * holders across cells while bindCell only refreshes per-cell content.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): FlexibleViewHolder {
        val ctx = view.context
        return when (viewType) {
            ViewType.CELL_ITEM -> CellViewHolder(view, adapter).also {
                it.viewBinding.label.setTextColor(damageCellText)
                it.viewBinding.hotSpot.also { hotSpot ->
                    hotSpot.maxZoom = 4f
                    hotSpot.interactive = false
                    hotSpot.focusOnHotSpots = true
                    // getDimensionPixelSize converts the dimension resource to whole pixels, so
                    // the margin is already in screen pixels.
                    hotSpot.focusMargin = ctx.resources.getDimensionPixelSize(Dimens.focusMargin)
                }
            }

            // The empty slot needs no setup here; its click listener is attached at bind time.
            ViewType.CELL_EMPTY_ITEM -> EmptyCellViewHolder(view, adapter)
        }
    }

    /**
     * Casts with as?, so a holder of the other class is left untouched rather than throwing.
     */
    fun bindCell(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: FlexibleViewHolder, payloads: List<Any>) {
        when (viewType) {
            ViewType.CELL_ITEM -> (holder as? CellViewHolder)?.also { h ->
                h.viewBinding.hotSpot.reset()
                h.viewBinding.label.text = text
                // Without an image nothing is loaded and no damage region is drawn, even when
                // damage is set; the label still shows the text.
                image?.also { img ->
                    h.viewBinding.hotSpot.also { hotSpot ->
                        HotSpotImageLoader.load(hotSpot, img.thumbnailUrl, img.id, true)
                    }
                    damage?.also {
                        // damage is a val, so it is smart-cast to non-null in this block; its
                        // bestRoi is converted to a shape and added as a manual hot spot.
                        h.viewBinding.hotSpot.addManualHotSpot(damage.bestRoi.toHotSpotShape())
                    }
                }
            }
            // setOnClickListener replaces any earlier listener, so a reused button always calls
            // back with the cell bound last.
            ViewType.CELL_EMPTY_ITEM -> (holder as? EmptyCellViewHolder)?.also { h ->
                h.binding.button.setOnClickListener { onAddClick(it) }
            }
        }
    }

    private fun onAddClick(view: View?) {
        // Passes the cell itself, so the callback gets its header and data; a click does nothing
        // when onActionAdd is null.
        onActionAdd?.invoke(this)
    }

    /**
     * All binding lives in bindCell; the position is not used because the cell carries its own
     * data.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: FlexibleViewHolder, position: Int, payloads: MutableList<Any>) {
        bindCell(adapter, holder, payloads)
    }

    // Cells are matched by the damage they show; a cell without a damage matches only itself
    override fun equals(other: Any?): Boolean {
        // For example, two cells whose damages share an id are equal even with different images or
        // text, while any non-cell or null gives false.
        val that = other as? ReportExtraPhotosCell ?: return false
        return if (damage == null) this === that else damage.id == that.damage?.id
    }

    // Follows equals: the damage id, or the cell itself when it has no damage
    override fun hashCode(): Int = damage?.id?.hashCode() ?: System.identityHashCode(this)

    override fun toString(): String =
        "ReportExtraPhotosCell(viewType=$viewType, onActionAdd=$onActionAdd, damage=$damage, image=$image, text=$text, damageCellText=$damageCellText, damageCellBorder=$damageCellBorder, header=$header)"

    /**
     * The layout follows viewType through the private extension below.
     */
    override fun getLayoutRes() = viewType.layoutRes

    private val ViewType.layoutRes
        get() = when (this) {
            ViewType.CELL_ITEM -> cellLayoutRes
            ViewType.CELL_EMPTY_ITEM -> emptyCellLayoutRes
        }

    companion object ViewTypes {
        val cellLayoutRes = LayoutRes.cellLayout
        val emptyCellLayoutRes = LayoutRes.emptyCellLayout
    }
}
