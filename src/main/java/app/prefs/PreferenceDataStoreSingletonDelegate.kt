package app.prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler

@Suppress("UNCHECKED_CAST")
internal class PreferenceDataStoreSingletonDelegate internal constructor(
    private val name: String,

    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,

    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,

    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    /**
     * Note, this value is effectively lazy because of the property delegate and an
     * encapsulated receiver. However, as there can be multiple receiver instances, it is
     * technically possible to invoke getValue with more than one receiver instance. This whole
     * property is manually locked to avoid this double initialization.
     */
    @Volatile
    private var INSTANCE: DataStore<Preferences>? = null

    private val lock = Any()

    /**
     * Gets the instance of the DataStore.
     *
     * @param thisRef must be an instance of [Context]
     * @param property not used
     */
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        INSTANCE ?: synchronized(lock) {
            // Checked again under the lock because another thread may have created the store while
            // this one waited.
            if (INSTANCE == null) {
                // Only the application context is used, so the store does not keep a short-lived
                // receiver such as an Activity alive.
                val applicationContext = thisRef.applicationContext
                INSTANCE = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    // The factory calls this to get the backing file. Migrations are built once,
                    // from the same application context.
                    applicationContext.dataStoreFile(name)
                }
            }
            // Not null here: it was set just above or by an earlier call.
            INSTANCE!!
        }
}
