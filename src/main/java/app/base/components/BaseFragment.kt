/*
 * Base fragment that inflates its view binding in onCreateView, keeps it until onDestroyView, and
 * collects the view model's selromexErrorFlow once started. Each unconsumed error passes through
 * FragmentErrorCollector to onSelromexError, which subclasses may extend but should call through
 * to. Koin lookups go through SdkHolder, and screenSize needs an attached activity.
 */
package app.base.components

import ai.selromex.tcheksdk.domain.GenericSelromexError
import ai.selromex.tcheksdk.domain.SelromexError
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ai.selromex.tcheksdk.R
import app.settings.SdkHolder
import app.settings.showError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), KoinComponent {
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
    abstract val viewModel: VM

    val screenSize: Point
        get() {
            val size = Point()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // requireActivity throws IllegalStateException if the fragment is not attached.
                val wm = requireActivity().windowManager.currentWindowMetrics
                size.x = wm.bounds.width()
                size.y = wm.bounds.height()
            } else {
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.getSize(size)
            }
            return size
        }

    /**
     * Holds the binding only while the view exists; null before onCreateView and after
     * onDestroyView.
     */
    var mutableViewBinding: VB? = null
    /**
     * Throws NullPointerException when read outside the view's lifetime.
     */
    val viewBinding: VB get() = mutableViewBinding!!

    init {
        // The block waits for STARTED, so viewModel is not touched during construction, and
        // collection pauses while the fragment is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.selromexErrorFlow.collect(FragmentErrorCollector(this@BaseFragment))
        }
    }

    override fun getKoin(): Koin = SdkHolder.koinApplication!!.koin

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater.invoke(inflater, container, false).apply { mutableViewBinding = this }.root

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        mutableViewBinding = null
    }

    /**
     * PVO2NotResponding gets its own dialog, every other error the generic error display
     */
    @CallSuper
    open fun onSelromexError(selromexError: GenericSelromexError) {
        // Compared with ==, so only an error equal to PVO2NotResponding gets the dedicated dialog.
        if (selromexError == SelromexError.ApiCode.PVO2NotResponding) showPVO2ErrorDialog()
        else requireContext().showError(selromexError)
    }

    private fun showPVO2ErrorDialog() {
        // Title and an OK button only; OK just dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.pvo2_error_title)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
