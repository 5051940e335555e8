/*
 * Given to ViewModelLazy for the presenter, which then lives in the same store as the view model.
 */
package ai.selromex.tcheksdk.ui.evvevia

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore.
 */
class EvveViaActivityViewModelStore(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
