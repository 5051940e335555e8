package app.settings

import androidx.datastore.preferences.core.MutablePreferences

// Edit block that stores the device id
internal class SetDeviceIdAction(private val deviceId: String) {
    /**
     * Runs on an edit's MutablePreferences, replacing any stored device id.
     */
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs.set(deviceIdKey, deviceId)
    }
}
