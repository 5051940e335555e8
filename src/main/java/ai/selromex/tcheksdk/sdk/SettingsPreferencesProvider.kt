package ai.selromex.tcheksdk.sdk

import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.settings.settingsDataStore

class SettingsPreferencesProvider(val context: Context) : Lambda<DataStore<Preferences>>(2), (Scope, ParametersHolder) -> DataStore<Preferences> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DataStore<Preferences> {
        val singleInstanceFactory = p1
        val parametersHolder = p2
        // The data store is read from the captured context on each invocation.
        return context.settingsDataStore
    }
}
