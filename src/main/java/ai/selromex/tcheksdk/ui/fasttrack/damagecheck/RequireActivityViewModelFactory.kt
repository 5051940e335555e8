package ai.selromex.tcheksdk.ui.fasttrack.damagecheck

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default ViewModel factory of the fragment's hosting activity.
 */
class RequireActivityViewModelFactory(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    /**
     * Resolved on each call, and throws IllegalStateException when the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
