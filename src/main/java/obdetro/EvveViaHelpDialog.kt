/*
 * Shows a full-screen bottom sheet that explains one capture step. It reads a zero-based index and
 * an optional PhotoPosition.Angle from the fragment arguments, then fills the title, the counter
 * and the two images. The thumb card is styled from the SDK's current evveViaBuilder. In landscape
 * a ConstraintSet moves the card and the angle image to opposite sides of a guideline. Closing
 * hides the sheet through its behavior, and the window dim is switched off.
 */
package obdetro

import ai.selromex.tcheksdk.domain.PhotoPosition
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.sdk.SelromexEvveViaBuilder
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.base.components.EmptyViewModel
import app.base.components.FullScreenBottomSheetDialogFragment
import app.binding.EvveViaHelpBinding
import app.ids.Dimens
import app.ids.StringIds
import app.ids.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class EvveViaHelpDialog :
    FullScreenBottomSheetDialogFragment<EvveViaHelpBinding, EmptyViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EvveViaHelpBinding =
        EvveViaHelpBinding::inflate

    override val viewModel: EmptyViewModel = EmptyViewModel

    /**
     * Read fresh on every access, and throws if the SDK has no evveViaBuilder set.
     */
    val builder: SelromexEvveViaBuilder
        get() = SelromexSdk.shared.evveViaBuilder!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or "index" key gives -1, so the title and counter show 0. An
        // index of 2 shows 3.
        val index = arguments?.getInt("index", -1) ?: -1
        // A missing or differently typed "angle" value becomes null, and both images are then left
        // unset.
        val angle =
            arguments?.getSerializable("angle") as? PhotoPosition.Angle
        binding.apply {
            titleText.text = requireContext().getString(StringIds.photoIndexTitle, index + 1)
            indexText.text = "${index + 1}"
            angle?.let {
                angleImage.setImageResource(angle.getImageAngleResId())
                referenceImage.setImageResource(angle.getImageReferenceResId())
            }
            closeButton.setOnClickListener {
                hideSheet()
            }
            // Style the thumb card from the builder settings
            val stroke = builder.thumbBorderThickness
            // The same whole-pixel value from toInt pads all four sides of the card.
            val pad = stroke.toInt()

            thumbCard.apply {
                setCardBackgroundColor(ContextCompat.getColor(context, builder.thumbBg))
                radius = builder.thumbCorner
            }
            thumbCard.setContentPadding(
                pad, pad, pad, pad
            )
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val cs = ConstraintSet()
                // clone copies the inflated constraints, so only the sides cleared below change
                // when applyTo runs.
                cs.clone(layout)
                val cid = ViewIds.thumbCard
                val label = ViewIds.angleImage
                // The old links are cleared before reconnecting, so the card is pinned only to the
                // guideline's start and the parent's bottom. The angle image gets the mirror
                // treatment.
                cs.clear(cid, ConstraintSet.START)
                cs.clear(cid, ConstraintSet.END)
                cs.clear(cid, ConstraintSet.BOTTOM)
                cs.connect(cid, ConstraintSet.END, ViewIds.guideline, ConstraintSet.START)
                cs.connect(cid, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.clear(label, ConstraintSet.START)
                cs.clear(label, ConstraintSet.END)
                cs.clear(label, ConstraintSet.TOP)
                cs.connect(label, ConstraintSet.START, ViewIds.guideline, ConstraintSet.END)
                cs.connect(label, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.applyTo(layout)

                // The margin is set after applyTo, because applyTo rewrites the children's layout
                // params from the set. Reassigning layoutParams and calling requestLayout applies
                // the new right margin.
                thumbCard.run {
                    (layoutParams as ConstraintLayout.LayoutParams).also { host ->
                        host.rightMargin =
                            this@EvveViaHelpDialog.resources.getDimensionPixelSize(Dimens.thumbRightMargin)
                        layoutParams = host
                        requestLayout()
                    }
                }
            }
        }
        // Remove dim for the help dialog
        dialog?.window?.setDimAmount(0f)
    }

    /**
     * The sheet is hidden through its behavior rather than dismissed. Nothing happens when
     * bottomSheetBehavior is null.
     */
    private fun hideSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    companion object
}
