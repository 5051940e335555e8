package ai.selromex.tcheksdk.ui.fasttrack.damagecheck

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the ViewModelStore of the fragment's hosting activity.
 */
class RequireActivityViewModelStore(val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * Throws IllegalStateException when the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
