/*
 * Lets ViewModelLazy reach the activity's store only once the view model is first needed.
 */
package ai.selromex.tcheksdk.ui.evvevia

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore.
 */
class EvveViaViewModelStore(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
