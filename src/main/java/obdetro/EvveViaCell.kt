/*
 * Describes one photo card in a FlexibleAdapter list. createViewHolder styles each new holder's
 * card once from the shared builder held by the SDK singleton, setting its background, corner
 * radius and padding. bindViewHolder then fills that card for this item with the number label, the
 * thumbnail or reference drawable, this cell's background colour and its alpha. The hashCode
 * override mixes every constructor property, so cells with equal properties hash alike.
 */
package obdetro

import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.sdk.SelromexEvveViaBuilder
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTextBinding
import app.ids.LayoutRes
import android.view.View
import coil.load
import coil.size.ViewSizeResolver
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.io.File

/**
 * An Item of a RecyclerView where the picture is displayed.
 */
internal data class EvveViaCell(
  val position: Int,
  val displayedPosition: Int,
  @ColorRes val cardBackgroundColorResId: Int,
  val imageFilePath: String?,
  val smallImageFilePath: String?,
  @DrawableRes val referenceDrawableResId: Int,
  val alpha: Float,
  val analysisError: SelromexError.SelromexCode?,
) :
  AbstractFlexibleItem<EvveViaCell.EvveViaCellViewHolder>() {

  override fun getLayoutRes(): Int = LayoutRes.photo_item_two_sides

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<*>>
  ): EvveViaCellViewHolder {
    val holder = EvveViaCellViewHolder(view, adapter)

    // The border thickness is truncated to whole pixels and used as equal padding on all four
    // sides.
    val thumbPadding = obtainBuilder().thumbBorderThickness.toInt()
    holder.binding.cardView.apply {
      setCardBackgroundColor(
        ContextCompat.getColor(
          context,
          obtainBuilder().thumbBg
        )
      )
      radius = obtainBuilder().thumbCorner
      setContentPadding(thumbPadding, thumbPadding, thumbPadding, thumbPadding)
    }
    return holder
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<*>>,
    holder: EvveViaCellViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    with(holder.binding) {
      // The label shows displayedPosition, not position.
      label.text = displayedPosition.toString()

      if (smallImageFilePath != null) {
        // use the thumbnail if available, else the reference drawable
        val imageFile = File(smallImageFilePath)
        // ViewSizeResolver makes Coil decode the file at the image view's measured size rather
        // than at the file's full resolution.
        photoImage.load(imageFile) {
          size(ViewSizeResolver(photoImage))
        }

      }
      else {
        photoImage.load(referenceDrawableResId)
      }

      // On every bind this replaces the builder's background colour, set in createViewHolder, with
      // this cell's own colour.
      holder.binding.cardView.setCardBackgroundColor(
        ContextCompat.getColor(
          holder.binding.root.context,
          cardBackgroundColorResId
        )
      )

      // Alpha is set on the card's root view, so the label and the image dim together.
      holder.binding.root.alpha = alpha
    }
  }

  /**
   * Uses the usual 31-multiplier combination. A null nullable field adds 0, and alpha goes through
   * Float.hashCode.
   */
  override fun hashCode(): Int {
    var result = position
    result = 31 * result + displayedPosition
    result = 31 * result + cardBackgroundColorResId
    result = 31 * result + (imageFilePath?.hashCode() ?: 0)
    result = 31 * result + (smallImageFilePath?.hashCode() ?: 0)
    result = 31 * result + referenceDrawableResId
    result = 31 * result + alpha.hashCode()
    result = 31 * result + (analysisError?.hashCode() ?: 0)
    return result
  }

  class EvveViaCellViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<*>>
  ) :
    FlexibleViewHolder(view, adapter) {

    val binding = CardTextBinding.bind(view)
  }

  companion object {
    private fun obtainBuilder(): SelromexEvveViaBuilder {
      // The !! throws NullPointerException if the shared builder is unset, so view holders must be
      // created only after it has been configured.
      return SelromexSdk.shared.evveViaBuilder!!
    }
  }
}
