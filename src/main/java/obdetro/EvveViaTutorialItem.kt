/*
 * Provides one page of a tutorial shown in a FlexibleAdapter list. `page` picks the layout: 0 is
 * the pair-card page and any other index is the hint page. All styling is applied once in
 * createViewHolder, using colours and sizes read from the SDK's EvveVia builder, and
 * bindViewHolder does nothing. In landscape the hint page's constraints are rewritten so that the
 * card and the hint image sit side by side.
 */
package obdetro

import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.sdk.SelromexEvveViaBuilder
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.PairCardBinding
import app.binding.TutorialBinding
import app.ids.Dimens
import app.ids.LayoutRes
import app.ids.StringIds
import app.ids.ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Because this is a data class, equality covers page, orientation and the click lambda, and the
 * lambda is compared by reference.
 */
internal data class EvveViaTutorialItem(val page: Int, val orientation: Int, val onActionClick: () -> Unit) :
  AbstractFlexibleItem<EvveViaTutorialItem.TutorialViewHolder>() {

  /**
   * getLayoutRes indexes this array with `page`, so only 0 and 1 are valid. Any other value throws
   * when the layout is requested.
   */
  private val layoutIds = arrayOf(LayoutRes.pairCard, LayoutRes.tutorial)

  /**
   * This is read again on every access. It throws if evveViaBuilder has not been set before
   * binding.
   */
  private val builder: SelromexEvveViaBuilder
    get() = SelromexSdk.shared.evveViaBuilder!!

  override fun getLayoutRes(): Int = layoutIds[page]

  class TutorialViewHolder(view: View) : RecyclerView.ViewHolder(view)

  /**
   * Styles the tutorial layout. The hint text is the tutorialStep string formatted with the fixed
   * argument 1, and the button forwards clicks to onActionClick.
   */
  private fun bindHintViews(view: View) {
    val binding = TutorialBinding.bind(view)
    val context = view.context

    listOf(binding.hintText, binding.progress).forEach { it.setTextColor(Color.WHITE) }

    binding.hintText.text = context.getString(StringIds.tutorialStep, 1)

    with(binding.button) {
      setTextColor(ContextCompat.getColor(context, builder.btnTutoText))
      setBackgroundColor(ContextCompat.getColor(context, builder.btnTuto))
      setOnClickListener { onActionClick() }
    }

    /**
     * The border thickness is converted with toInt and used as equal padding on all four sides of
     * the card.
     */
    val inset = builder.thumbBorderThickness.toInt()
    with(binding.cardView) {
      setCardBackgroundColor(ContextCompat.getColor(context, builder.thumbBg))
      radius = builder.thumbCorner
      setContentPadding(inset, inset, inset, inset)
    }

    /**
     * Clearing the old START, END, BOTTOM and TOP anchors first stops them from conflicting with
     * the new ones. Afterwards the card ends at the vertical guideline and sits on the parent's
     * bottom, while the image starts at the guideline and sits on the parent's top.
     */
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      with(ConstraintSet()) {
        with(binding.hintsContainer) {
          // clone copies the container's current constraints, so only the cleared and reconnected
          // anchors change when applyTo writes them back.
          clone(this)

          with(ViewIds.cardView) {
            clear(this, ConstraintSet.START)
            clear(this, ConstraintSet.END)
            clear(this, ConstraintSet.BOTTOM)

            connect(this, ConstraintSet.END, ViewIds.guidelineV, ConstraintSet.START)
            connect(this, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
          }

          with(ViewIds.hintImage) {
            clear(this, ConstraintSet.START)
            clear(this, ConstraintSet.END)
            clear(this, ConstraintSet.TOP)

            connect(this, ConstraintSet.START, ViewIds.guidelineV, ConstraintSet.END)
            connect(this, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
          }

          applyTo(this)
        }

        // The right margin is set after applyTo, and requestLayout makes the new margin take
        // effect.
        with(binding.cardView) {
          updateLayoutParams<ConstraintLayout.LayoutParams> {
            rightMargin = context.resources.getDimensionPixelSize(Dimens.landscapeCardMargin) }
          requestLayout()
        }
      }
    }
  }

  /**
   * Styles the pair-card page. Both thumbnail cards get the same background, corner radius and
   * inset as the hint page's card.
   */
  private fun bindListViews(view: View) {
    val binding = PairCardBinding.bind(view)
    val context = view.context

    listOf(binding.tuto2, binding.tuto1).forEach { it.setTextColor(Color.WHITE) }

    val inset = builder.thumbBorderThickness.toInt()
    with(listOf(binding.tutoCard1.cardView, binding.tutoCard2.cardView)) {
      forEach {
        with(it) {
          setCardBackgroundColor(ContextCompat.getColor(context, builder.thumbBg))
          radius = builder.thumbCorner
          setContentPadding(inset, inset, inset, inset)
        }
      }
    }
  }

  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): TutorialViewHolder {
    // Every page other than 0 is bound as a hint page, even though getLayoutRes only accepts page
    // 1.
    if (page != 0) bindHintViews(view) else bindListViews(view)
    return TutorialViewHolder(view)
  }

  override fun bindViewHolder(
      adapter: FlexibleAdapter<IFlexible<*>>?,
      holder: TutorialViewHolder?,
      position: Int,
      payloads: MutableList<Any>?) {
    // Views are set up once in createViewHolder
  }

}
