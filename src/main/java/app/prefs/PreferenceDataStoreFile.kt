/*
 * Maps a store name to its preferences file using the DataStore helper.
 */
package app.prefs

import android.content.Context
import java.io.File
import androidx.datastore.preferences.preferencesDataStoreFile

internal fun Context.dataStoreFile(name: String): File = preferencesDataStoreFile(name)
