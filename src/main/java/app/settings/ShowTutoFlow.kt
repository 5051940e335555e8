/*
 * A Flow that turns each Preferences value from upstream into the tutorial flag, or true when it
 * was never stored.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowTutoFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowTutoFlowCollector(collector))
    }
}
