/*
 * ViewModelLazy calls this as its factory supplier only when the presenter is first resolved.
 */
package ai.selromex.tcheksdk.ui.evvevia

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory.
 */
class EvveViaActivityViewModelFactory(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
