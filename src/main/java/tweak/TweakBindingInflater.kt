/*
 * Builds the bottom sheet's view binding by hand. It inflates fragment_tweak and attaches the root
 * to the container only when asked. It then looks up eight required child views in a fixed order
 * and wraps them, with the LinearLayout root, in a TweakFragmentBinding. If any lookup fails, the
 * labeled block yields null, and the trailing elvis throws a NullPointerException naming the id
 * that was being looked up. TweakFragment supplies this object as its bindingInflater.
 */
package tweak

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ai.selromex.tcheksdk.R
import app.binding.TweakFragmentBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

internal object TweakBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> TweakFragmentBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): TweakFragmentBinding {
        // The container is passed only so the root gets its layout params; attaching is always
        // decided separately below, so the root is never added twice.
        val rootView: View = inflater.inflate(R.layout.fragment_tweak, container, false)
        if (attachToRoot) {
            // If attachToRoot is true and container is null, this throws before any view lookup
            // happens.
            container!!.addView(rootView)
        }
        // Views are looked up in order; id keeps the one that was not found
        var id = R.id.progress_bar
        // Each return@l null leaves only this run block, not invoke, so the elvis after it can
        // still read id and build the error message.
        return run l@{
            val progressBar =
                ViewBindings.findChildViewById<ProgressBar>(rootView, id)
                    ?: return@l null
            id = R.id.size_section
            val sizeSection =
                ViewBindings.findChildViewById<View>(rootView, id)
                    ?: return@l null
            id = R.id.small_size_switch
            val smallSizeSwitch =
                ViewBindings.findChildViewById<SwitchMaterial>(rootView, id)
                    ?: return@l null
            id = R.id.large_size_switch
            val largeSizeSwitch =
                ViewBindings.findChildViewById<SwitchMaterial>(rootView, id)
                    ?: return@l null
            id = R.id.classification_layout
            val classificationLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                    ?: return@l null
            id = R.id.tile_switch
            val tileSwitch =
                ViewBindings.findChildViewById<SwitchMaterial>(rootView, id)
                    ?: return@l null
            id = R.id.submit_button
            val submitButton =
                ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                    ?: return@l null
            id = R.id.classification_switch
            val classificationSwitch =
                ViewBindings.findChildViewById<SwitchMaterial>(rootView, id)
                    ?: return@l null
            // The cast throws ClassCastException if the layout's root is not a LinearLayout, even
            // when every child was found.
            return@l TweakFragmentBinding(
                rootView = rootView as LinearLayout,
                progressBar = progressBar,
                sizeSection = sizeSection,
                smallSizeSwitch = smallSizeSwitch,
                largeSizeSwitch = largeSizeSwitch,
                classificationLayout = classificationLayout,
                tileSwitch = tileSwitch,
                submitButton = submitButton,
                classificationSwitch = classificationSwitch,
            )
        }
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        id,
                    ),
                ),
            )
    }
}
