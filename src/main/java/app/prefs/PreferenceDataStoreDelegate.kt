/*
 * Builds a read-only property delegate for a Context that returns one preferences DataStore per
 * delegate, opened by name with optional corruption handling, migrations and a coroutine scope.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler

/**
 * The default scope pairs the IO dispatcher with a SupervisorJob, so one failing child job does
 * not cancel the scope.
 */
fun preferencesDataStore(
    name: String,

    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,

    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() },

    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> =
    PreferenceDataStoreSingletonDelegate(name, corruptionHandler, produceMigrations, scope)
