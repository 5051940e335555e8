/*
 * Emits the stored tutorial flag for each Preferences snapshot, and true while the key is absent.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ShowTutoFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[showEvveViaTutoKey] ?: true)
    }
}
