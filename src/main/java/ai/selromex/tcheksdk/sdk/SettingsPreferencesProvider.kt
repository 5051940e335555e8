package ai.selromex.tcheksdk.sdk

import android.content.Context
import kotlin.jvm.internal.Lambda
import settings.settingsDataStore

class SettingsPreferencesProvider(val context: Context) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val singleInstanceFactory = p1 as hd.a_2
        val parametersHolder = p2 as ed.a_2
        // The data store is read from the captured context on each invocation.
        return context.settingsDataStore
    }
}
