/*
 * Koin definition function that resolves ExtraPhotoWatcher by reading it from the SDK instance
 * supplied at construction.
 */
package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoWatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the extra photo watcher held by [SelromexSdk].
 */
class ExtraPhotoWatcherProvider(val sdk: SelromexSdk) : (Scope, ParametersHolder) -> ExtraPhotoWatcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExtraPhotoWatcher {
        // The value is read on each resolution and not cached; scope and parameters are unused.
        return sdk.extraPhotoWatcher
    }
}
