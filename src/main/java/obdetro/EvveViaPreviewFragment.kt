/*
 * Shows one captured photo in a full-screen dialog with its picture number and an optional error
 * message, and lets the user either close it or ask for a retake. Both paths work on the shoot
 * state of the activity-scoped view model. A retake resets the item at the passed index. Any other
 * dismissal marks an analyzed item's preview as validated and refreshes the states. Both paths
 * then call publishPhotos, and the retakeRequested flag is set before dismiss so that onDismiss
 * does not also validate the item being retaken.
 */
package obdetro

import ai.selromex.tcheksdk.databinding.SelromexFragmentEvveViaPreviewBinding
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.sdk.SelromexEvveViaBuilder
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.base.components.BaseBindingDialogFragment
import app.ids.ColorRes
import app.ids.StringIds
import image.HotSpotImageLoader
import image.ImageLoadCallback
import java.io.File

class EvveViaPreviewFragment :
    BaseBindingDialogFragment<SelromexFragmentEvveViaPreviewBinding>() {

    companion object {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentEvveViaPreviewBinding =
        SelromexFragmentEvveViaPreviewBinding::inflate

    private val viewModel by activityViewModels<EvveViaViewModel>()

    private var retakeRequested: Boolean = false

    /**
     * Read lazily from the arguments, and -1 when no "index" was passed. It is used both for the
     * title and for the item lookups in onDismiss.
     */
    private val indexArg: Int by lazy {
        arguments?.getInt("index", -1) ?: -1
    }

    // Closing the preview without a retake marks the analyzed photo as validated.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!retakeRequested) {
            val shootState = viewModel.shootState
            val item = shootState.items[indexArg]
            val analysis = item.analysis
            if (analysis is EvveViaModel.AnalysisState.Analyzed) {
                // The model is immutable, so the item is replaced by a copy with validatePreview
                // set, then the states are refreshed so capture moves on.
                shootState.items[indexArg] = item.copy(analysis = analysis.copy(validatePreview = true))
                shootState.refreshStates()
            }
            viewModel.publishPhotos()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to an empty path and to 0, and an error resource id of 0
        // leaves the error card hidden.
        val imageFilePath = arguments?.getString("image_path") ?: ""
        val throwableResId = arguments?.getInt("error_res_id") ?: 0

        binding.apply {
            val ctx = requireContext()
            root.setBackgroundColor(ContextCompat.getColor(ctx,evveViaBuilder.previewBg))
            titleText.setTextColor(Color.WHITE)
            closeButton.setImageTintList(ColorStateList.valueOf(Color.WHITE))
            errorText.setTextColor(Color.WHITE)
            errorCard.setCardBackgroundColor(ContextCompat.getColor(ctx,ColorRes.preview_error_background))
            HotSpotImageLoader.loadImage(
                imagePreview,
                File(imageFilePath),
                imageFilePath,
                false,
                ImageLoadCallback
            )
            // The index is zero-based, so index 0 is shown as picture number 1.
            titleText.text = getString(StringIds.shoot_picture_number, indexArg + 1)

            if (throwableResId != 0) {
                errorText.setText(throwableResId)
                errorCard.visibility = View.VISIBLE
            }

            closeButton.setOnClickListener(::onCloseClick)
            retakeButton.apply {
                setOnClickListener(::onRetakeClick)
                setTextColor(ContextCompat.getColor(requireContext(),evveViaBuilder.btnRetakeText))
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(),evveViaBuilder.btnRetake))
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onRetakeClick(view: View) {
        // This must be set before dismiss, because onDismiss runs as the dialog closes and checks
        // this flag to skip validation.
        retakeRequested = true
        viewModel.shootState.resetItems(listOf(indexArg))
        viewModel.publishPhotos()
        dismiss()
    }

    /**
     * This is read from the shared SDK on every access, and the !! throws if no builder has been
     * set.
     */
    private val evveViaBuilder: SelromexEvveViaBuilder
        get() = SelromexSdk.shared.evveViaBuilder!!
}
