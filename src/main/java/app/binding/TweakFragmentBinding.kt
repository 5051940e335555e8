/*
 * Holds the tweak panel's views as read-only, non-null properties set once at construction, so
 * callers use each switch, section and button directly.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Views of the tweak panel, built by TweakBindingInflater from res/layout/fragment_tweak.xml.
 */
class TweakFragmentBinding(
    val rootView: LinearLayout,
    val progressBar: ProgressBar,
    val sizeSection: View,
    val smallSizeSwitch: SwitchMaterial,
    val largeSizeSwitch: SwitchMaterial,
    val classificationLayout: ConstraintLayout,
    val tileSwitch: SwitchMaterial,
    val submitButton: MaterialButton,
    val classificationSwitch: SwitchMaterial,
) : ViewBinding {
    /**
     * Returns the LinearLayout type rather than View, so callers need no cast to use the root as a
     * LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView
}
