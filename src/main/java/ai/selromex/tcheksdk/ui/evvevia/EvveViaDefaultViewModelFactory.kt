/*
 * ViewModelLazy calls this lazily when the view model is first read, and it returns the activity's
 * current default factory.
 */
package ai.selromex.tcheksdk.ui.evvevia

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory.
 */
class EvveViaDefaultViewModelFactory(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
