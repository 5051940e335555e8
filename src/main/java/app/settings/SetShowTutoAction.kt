package app.settings

import androidx.datastore.preferences.core.MutablePreferences

// Edit block that stores whether the shoot/inspect tutorial is shown
internal class SetShowTutoAction(private val showTuto: Boolean) {
    /**
     * Runs on an edit's MutablePreferences, replacing any stored tutorial flag.
     */
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[showEvveViaTutoKey] = showTuto
    }
}
