/*
 * Full-screen bottom sheet where the user draws a signature, with its buttons styled from the SDK
 * report builder's colors. Submit renders the drawing to a bitmap, compresses it to JPEG and sets
 * the bytes as a fragment result before dismissing. Dismiss closes the sheet without any result.
 * Its view model is EmptyViewModel, and the layout binding comes from a hand-written inflater.
 */
package report

import ai.selromex.tcheksdk.platform.customviews.signatureview.SignatureView
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import app.base.components.BaseViewModel
import app.base.components.EmptyViewModel
import app.base.components.FullScreenBottomSheetDialogFragment
import app.binding.SignatureBinding
import app.ids.LayoutRes
import app.ids.ViewIds
import app.settings.getColorCompat
import com.google.android.material.button.MaterialButton
import java.io.ByteArrayOutputStream

class SignatureReportFragment : FullScreenBottomSheetDialogFragment<SignatureBinding, BaseViewModel>() {

    companion object {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SignatureBinding = SignatureBindingInflater
    override val viewModel: BaseViewModel = EmptyViewModel

    override fun isDraggable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stroke width is 3 dp converted to pixels for the current screen; for example, at density
        // 2.0 that gives 6 px.
        binding.signatureView.strokeWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                resources.displayMetrics,
            )

        binding.dismissButton.setOnClickListener { onDismissClick(it) }
        binding.submitButton.setOnClickListener { onSubmitClick(it) }

        val context = requireContext()
        // Both buttons get the same colors: the background tint from btnValidateSignature via
        // getColorCompat, and the text from the btnValidateSignatureText color resource.
        // reportBuilder must be set, or the !! throws.
        for (button in listOf(binding.dismissButton, binding.submitButton)) {
            button.backgroundTintList = ColorStateList.valueOf(
                getColorCompat(SelromexSdk.shared.reportBuilder!!.btnValidateSignature, context)
            )
            button.setTextColor(
                ContextCompat.getColor(context, SelromexSdk.shared.reportBuilder!!.btnValidateSignatureText)
            )
        }
    }

    private fun onSubmitClick(view: View) {
        val bitmap = binding.signatureView.getBitmap()
        val stream = ByteArrayOutputStream()
        // JPEG at quality 70 out of 100, written into the in-memory stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
        val byteArray: ByteArray = stream.toByteArray()
        // The result goes to the parent fragment manager under request key signature_request, with
        // the bytes under image_data. A listener needs both keys to read it. It is set before
        // dismiss() is called.
        setFragmentResult(
            "signature_request",
            bundleOf("image_data" to byteArray)
        )
        dismiss()
    }

    /**
     * Closes without setting any fragment result, so a signature_request listener receives
     * nothing.
     */
    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * Inflates the layout detached, attaches it only when asked, then looks up each required child
     * and throws naming any that is missing.
     */
    private object SignatureBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SignatureBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): SignatureBinding {
            val view: View = inflater.inflate(LayoutRes.signature, parent, false)
            if (attachToParent) parent!!.addView(view)
            return view.let {
                val id = ViewIds.dismissButton
                val dismissButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
                val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, ViewIds.submitButton) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.submitButton)}")
                // The card is only checked for presence and is not kept in the binding.
                ViewBindings.findChildViewById<CardView>(view, ViewIds.signatureCard) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.signatureCard)}")
                val signatureView = ViewBindings.findChildViewById<SignatureView>(view, ViewIds.signatureView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.signatureView)}")
                // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                SignatureBinding(view as ConstraintLayout, dismissButton, submitButton, signatureView)
            }
        }
    }
}
