/*
 * A property delegate backed by a MutableStateFlow: reads and writes go to its value, and asFlow
 * lets callers watch changes through a read-only StateFlow.
 */
package app.settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class StateFlowDelegate<T>(defaultValue: T): ReadOnlyProperty<Any?, T> {
    private val state = MutableStateFlow(defaultValue)
    private val readOnlyState = state.asStateFlow()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value

    /**
     * A StateFlow does not emit again when it is set to an equal value.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        state.value = value
    }

    fun asFlow(): StateFlow<T> = readOnlyState
}
