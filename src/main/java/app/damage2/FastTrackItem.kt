/*
 * Describes one damage card in the fast-track stack and binds it onto a CardHotSpotBinding view.
 * createViewHolder applies the colours that are the same for every card. bindViewHolder hands each
 * bind to bindData, which sets the labels, the badges, the maximize button and the hot-spot image.
 * Every colour is read from SelromexSdk.shared.fastTrackBuilder, which must be set before any card
 * is created or bound.
 */
package app.damage2

import ai.selromex.tcheksdk.domain.SelromexDamagePrevious
import ai.selromex.tcheksdk.domain.SelromexRoi
import ai.selromex.tcheksdk.sdk.SelromexFastTrackBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardHotSpotBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import app.settings.getColorCompat
import image.loadWithPlaceHolder
import app.damage.toHotSpotShape
import app.ids.Dimens
import app.ids.LayoutRes
import app.ids.StringIds

data class FastTrackItem(
    val severityResId: Int?,
    val typeResId: Int?,
    val createdAt: String,
    val bestRoi: SelromexRoi,
    val damagePrevious: SelromexDamagePrevious?,
    val isNew: Boolean,
    val compare: Boolean,
    val onClickMaximize: (() -> Unit)?
) : AbstractFlexibleItem<FastTrackItem.FastTrackViewHolder>() {
    companion object {
        /**
         * The builder is read again on each access, and the !! throws NullPointerException if the
         * SDK has no fastTrackBuilder.
         */
        private val fastTrackBuilder: SelromexFastTrackBuilder
            get() = SelromexSdk.shared.fastTrackBuilder!!
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.fastTrackItem
    }

    /**
     * Colours that do not depend on the item are applied once per view holder; the compare and
     * isNew ones are applied in bindData.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FastTrackViewHolder {
        val viewHolder = FastTrackViewHolder(view, adapter)
        // The pixel size from the focusMargin dimension is handed to the hot-spot view along with
        // focusOnHotSpots.
        val margin = view.context.resources.getDimensionPixelSize(Dimens.focusMargin)
        with(viewHolder.binding) {
            with(rootView) {
                setCardBackgroundColor(
                    getColorCompat(fastTrackBuilder.cardBg, view.context)
                )
            }
            with(hotSpot) {
                focusOnHotSpots = true
                focusMargin = margin
            }
            with(valueText) {
                backgroundTintList = ColorStateList.valueOf(
                    getColorCompat(fastTrackBuilder.damageType, view.context)
                )
                setTextColor(
                    getColorCompat(fastTrackBuilder.damageTypeText, view.context)
                )
            }
        }
        return viewHolder
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: FastTrackViewHolder,
        position: Int, payloads: MutableList<Any>
    ) {
        bindData(adapter, holder)
    }

    /**
     * On every path, each view touched here either gets a value or is hidden with GONE or alpha 0,
     * so a reused holder does not keep the text or visibility of another item.
     */
    fun bindData(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: FastTrackViewHolder) {

        val binding = holder.binding

        if (typeResId != null) {
            binding.valueText.setText(typeResId)
            binding.valueText.visibility = View.VISIBLE
        } else {
            binding.valueText.visibility = View.GONE
        }
        binding.subtitleText.setText(
            if (isNew) StringIds.labelNew else StringIds.labelOld
        )
        with(binding) {
            // For example, compare=true with isNew=false gives labelOld in the damageOld tint and
            // damageOldText colour. With compare=false the label is still set, but alpha 0 hides
            // it while it keeps its layout space.
            if (compare) {
                subtitleText.alpha = 1f
                if (isNew) {
                    subtitleText.backgroundTintList = ColorStateList.valueOf(
                        getColorCompat(fastTrackBuilder.damageNew, holder.itemView.context)
                    )
                    subtitleText.setTextColor(
                        getColorCompat(fastTrackBuilder.damageNewText, holder.itemView.context)
                    )
                } else {
                    subtitleText.backgroundTintList = ColorStateList.valueOf(
                        getColorCompat(fastTrackBuilder.damageOld, holder.itemView.context)
                    )
                    subtitleText.setTextColor(
                        getColorCompat(fastTrackBuilder.damageOldText, holder.itemView.context)
                    )
                }
            } else {
                subtitleText.alpha = 0f
            }

            // The title alpha set here is overridden below depending on whether createdAt is empty.
            if (compare) {
                titleText.alpha = 1f
                titleText.backgroundTintList = ColorStateList.valueOf(
                    getColorCompat(fastTrackBuilder.damageDate, holder.itemView.context)
                )
                titleText.setTextColor(
                    getColorCompat(fastTrackBuilder.damageDateText, holder.itemView.context)
                )
            } else {
                titleText.alpha = 0f
            }
        }

        // The title's final alpha depends only on createdAt. For example, compare=false with a
        // non-empty createdAt still ends at alpha 1.
        if (createdAt.isEmpty()) {
            binding.titleText.alpha = 0f
        } else {
            binding.titleText.alpha = 1f
            binding.titleText.text = createdAt
        }
        // Visibility follows only whether a callback exists, while alpha and the listener follow
        // compare. A non-compare item with a callback therefore leaves the button VISIBLE but
        // transparent.
        binding.button.visibility = if (onClickMaximize != null) View.VISIBLE else View.GONE
        if (compare) {
            binding.button.alpha = 1f
            binding.button.setOnClickListener {
                onClickMaximize?.invoke()
            }
        } else {
            binding.button.alpha = 0f
            // A reused holder would otherwise keep the listener of the compare item it showed.
            binding.button.setOnClickListener(null)
        }
        with(binding.hotSpot) {
            // reset() runs before each bind adds exactly one manual hot spot for that item.
            reset()
            // Compare mode with a previous damage shows that damage's shape and image with
            // strokeColor 0 and the placeholder config. Any other case, including compare with no
            // previous damage, shows bestRoi with the fallback config.
            if (compare && damagePrevious != null) {
                addManualHotSpot(
                    damagePrevious.toHotSpotShape()
                )
                strokeColor = 0
                loadWithPlaceHolder(
                    this,
                    damagePrevious.imageUrl,
                    damagePrevious.imageId,
                    false,
                    ImagePlaceholderConfig.instance
                )
            } else {
                addManualHotSpot(
                    bestRoi.toHotSpotShape()
                )
                loadWithPlaceHolder(
                    this,
                    bestRoi.image.url,
                    bestRoi.image.id,
                    false,
                    ImageFallbackConfig.instance
                )
            }
        }
    }

    class FastTrackViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {
        /**
         * The binding is created once per holder from its item view, and bindData reads the child
         * views from it.
         */
        val binding: CardHotSpotBinding = CardHotSpotBinding.bind(view)
    }
}
