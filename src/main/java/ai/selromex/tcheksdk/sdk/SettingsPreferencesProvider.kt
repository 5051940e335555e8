/*
 * Koin definition function that supplies the settings DataStore<Preferences>, obtained from the
 * held Context through the settingsDataStore extension.
 */
package ai.selromex.tcheksdk.sdk

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.settings.settingsDataStore

class SettingsPreferencesProvider(val context: Context) : (Scope, ParametersHolder) -> DataStore<Preferences> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataStore<Preferences> {
        // Scope and parameters are ignored; the result depends only on the stored context.
        return context.settingsDataStore
    }
}
