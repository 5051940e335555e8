package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoWatcher
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the extra photo watcher held by [SelromexSdk].
 */
class ExtraPhotoWatcherProvider(val sdk: SelromexSdk) : Lambda<ExtraPhotoWatcher>(2), (Scope, ParametersHolder) -> ExtraPhotoWatcher {
    override fun invoke(p1: Scope, p2: ParametersHolder): ExtraPhotoWatcher {
        val scope = p1
        val parameters = p2

        // Read when invoked, so this returns the watcher sdk holds at that moment.
        return sdk.extraPhotoWatcher
    }
}
