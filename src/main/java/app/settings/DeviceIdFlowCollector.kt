/*
 * Passes the device id from each Preferences snapshot on to the downstream collector, or null if
 * it is unset.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdFlowCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[deviceIdKey])
    }
}
