/*
 * Subclasses supply bindingInflater; onCreateView inflates through it and keeps the result until
 * onDestroyView. onStart stretches the dialog window to the screen and clears its background.
 */
package app.base.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog fragment that shows its view binding over the whole window.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var mutableBinding: VB? = null

    /**
     * Throws outside the span from onCreateView to onDestroyView.
     */
    val binding: VB get() = mutableBinding!!

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme and only drops the title bar.
        setStyle(STYLE_NO_TITLE, 0)
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater.invoke(inflater, container, false).apply { mutableBinding = this }.root

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart, once the dialog and its window exist; the transparent
        // background lets the layout's own edges show.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be collected while the fragment itself lives on.
        mutableBinding = null
    }
}
