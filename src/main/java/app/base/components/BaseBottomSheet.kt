/*
 * Base bottom sheet fragment that builds a plain BottomSheetDialog with the fragment's theme. It
 * keeps the view binding only while the view exists, and it shows unconsumed errors from the view
 * model's selromexErrorFlow through BottomSheetErrorCollector once started.
 */
package app.base.components

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.settings.SdkHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class BaseBottomSheet<VB : ViewBinding, out VM : BaseViewModel> : BottomSheetDialogFragment(), KoinComponent {
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
    abstract val viewModel: VM

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    protected var viewBinding: VB? = null

    init {
        // Launched from the constructor, but the block only starts at STARTED, so the abstract
        // viewModel is first read after the subclass is fully built.
        lifecycleScope.launchWhenStarted {
            viewModel.selromexErrorFlow.collect(BottomSheetErrorCollector(this@BaseBottomSheet))
        }
    }

    final override fun getKoin(): Koin = SdkHolder.koinApplication!!.koin

    /**
     * Final, so subclasses cannot swap the dialog type or theme handling.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater.invoke(inflater, container, false).apply { viewBinding = this }.root

    final override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold a destroyed view hierarchy.
        viewBinding = null
    }
}
