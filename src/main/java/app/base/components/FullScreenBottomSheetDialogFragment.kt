/*
 * Base for bottom-sheet dialogs that open full screen and expanded, with a view binding and a view
 * model supplied by subclasses. Each time the dialog is shown, its show listener stretches the
 * sheet to fill the window and clears its background. The same listener sets the sheet's behaviour
 * from the overridable draggable and hideable flags, and that behaviour stays reachable until the
 * view is destroyed. From construction, a coroutine waits for the fragment to start. Then, while
 * the view is at least STARTED, it collects the view model's error flow and shows each consumed
 * error. Koin lookups use the application kept in SdkHolder.
 */
package app.base.components

import ai.selromex.tcheksdk.domain.GenericSelromexError
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.R
import app.settings.SdkHolder
import app.settings.showError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class FullScreenBottomSheetDialogFragment<VB : ViewBinding, VM : BaseViewModel> : BottomSheetDialogFragment(), KoinComponent {

    private var mutableBinding: VB? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Throws outside the span from onCreateView to onDestroyView.
     */
    protected val binding: VB get() = mutableBinding!!

    /**
     * Null until the sheet is shown.
     */
    protected val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? get() = behavior

    /**
     * These defaults are read through isDraggable and isHideable each time the sheet is shown.
     */
    protected open var draggable = true
    protected open var hideable = true

    // View model
    protected abstract val viewModel: VM

    /**
     * The signature matches a generated binding's inflate(inflater, parent, attachToParent).
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Registered in the constructor; launchWhenStarted defers reading viewLifecycleOwner until the
     * fragment has started and its view exists.
     */
    init {
        lifecycleScope.launchWhenStarted {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so errors are shown only while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(Dispatchers.Main) {
                    // Launched when the State is STARTED
                    viewModel.selromexErrorFlow.collect { event ->
                        event?.consume()?.run {
                            // Only events whose consume() returns non-null reach showError.
                            showError(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires SdkHolder.koinApplication to be set before any injection, otherwise this throws.
     */
    override fun getKoin(): Koin = SdkHolder.koinApplication!!.koin

    protected open fun isDraggable(): Boolean {
        return draggable
    }

    protected open fun isHideable(): Boolean {
        return hideable
    }

    /**
     * Overrides must return a BottomSheetDialog, because configureBottomSheet casts to that type.
     */
    protected open fun createDialog(): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = createDialog()
        // Runs on every show, when the sheet view exists; from then on bottomSheetBehavior is
        // non-null.
        dialog.setOnShowListener { dialogInterface ->
            configureBottomSheet(dialogInterface)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the dialog fragment adds the returned root itself.
        mutableBinding = bindingInflater.invoke(inflater, container, false)
        return mutableBinding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so the fragment does not hold on to a destroyed view
        // hierarchy.
        mutableBinding = null
        behavior = null
    }

    private fun configureBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // Material's own sheet container; the cast assumes it is a FrameLayout, which
        // BottomSheetBehavior<FrameLayout> requires.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

        // Remove the default background
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        // Set the height of the BottomSheetDialog to match the parent
        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
        // MATCH_PARENT in both directions makes the sheet fill the window.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.requestLayout()

        // Behavior
        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior?.let {
            // Opens fully expanded; with isFitToContents true, there is no half-expanded stop.
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.isFitToContents = true
            it.isDraggable = isDraggable()
            it.isHideable = isHideable()
        }

    }

    protected open fun showError(selromexError: GenericSelromexError) {
        // Does nothing when the fragment is detached, because context is then null.
        context?.showError(selromexError)
    }

}
