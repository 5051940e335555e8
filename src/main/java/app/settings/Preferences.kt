/*
 * Defines the DataStore keys for the token, device id and tutorial flag, the settings DataStore
 * reached through any Context, and a suspending writer for the token.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

val tokenKey = stringPreferencesKey("TOKEN")
val deviceIdKey = stringPreferencesKey("DEVICE_ID")
val showEvveViaTutoKey = booleanPreferencesKey("SHOW_SHOOT_INSPECT_TUTO")

/**
 * The preferencesDataStore delegate keeps one DataStore per file name for the whole process.
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "selromex_sdk_settings")

suspend fun  DataStore<Preferences>.setToken(token: String) =
    edit { prefs ->
        prefs[tokenKey] = token
    }
