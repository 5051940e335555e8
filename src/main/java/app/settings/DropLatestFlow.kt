/*
 * Builds a shared Boolean flow that replays its last value to new collectors and starts out
 * holding false.
 */
package app.settings

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

fun createDropLatestFlow(): MutableSharedFlow<Boolean> {
    return MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    ).apply {
        tryEmit(false)
    }
}
