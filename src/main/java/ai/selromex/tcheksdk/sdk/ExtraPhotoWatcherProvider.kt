package ai.selromex.tcheksdk.sdk

import kotlin.jvm.internal.Lambda

/**
 * Provides the extra photo watcher held by [SelromexSdk].
 */
class ExtraPhotoWatcherProvider(val sdk: SelromexSdk) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as hd.a_2
        val parameters = p2 as ed.a_2

        // Read when invoked, so this returns the watcher sdk holds at that moment.
        return sdk.extraPhotoWatcher
    }
}
