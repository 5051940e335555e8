package window.adapter

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Adapter to provide a version of the WindowInfoTracker interface that is similar in set of methods to Java
 * Callback APIs.
 *
 * @param tracker an instance of
 * [WindowInfoTracker][androidx.window.layout.WindowInfoTracker] to wrap and provide Callback
 * APIs on top of.
 */
class WindowInfoTrackerCallbackAdapter(
    private val tracker: WindowInfoTracker
) :
    WindowInfoTracker {
    /**
     * Guards listeners so adds and removes from different threads see one map, and one consumer
     * never gets two collections.
     */
    private val lock = ReentrantLock()
    private val listeners: MutableMap<Consumer<*>, Job?> =
        LinkedHashMap()

    private fun <T> collectInto(
        executor: Executor,
        consumer: Consumer<T>,
        layoutInfo: Flow<T>
    ) = lock.withLock {
        // A consumer that is already collecting is left as is. Registering it again with another
        // activity or executor has no effect until it is removed.
        if (listeners[consumer] == null) {
            // Each consumer gets its own scope on the given executor, so accept runs on that
            // executor.
            val scope = CoroutineScope(executor.asCoroutineDispatcher())
            listeners[consumer] = scope.launch {
                layoutInfo.collect {
                    consumer.accept(it)
                }
            }
        }
    }

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> {
        return tracker.windowLayoutInfo(activity)
    }

    /**
     * Registers a listener to receive [WindowLayoutInfo] updates.
     *
     * @param activity The [Activity] whose [WindowLayoutInfo] is tracked
     * @param executor The preferred executor to run on.
     * @param consumer The callback for receiving [WindowLayoutInfo] data
     */
    fun addListener(
        activity: Activity,
        executor: Executor,
        consumer: Consumer<WindowLayoutInfo>
    ) {
        val layoutInfo = tracker.windowLayoutInfo(activity)
        collectInto(executor, consumer, layoutInfo)
    }

    private fun cancelCollection(consumer: Consumer<*>) =
        lock.withLock {
            // Cancelling the job stops the flow collection. Removing a consumer that was never
            // added does nothing.
            listeners[consumer]?.cancel()
            listeners.remove(consumer)
        }

    /**
     * Unregisters a listener to stop receiving [WindowLayoutInfo] updates.
     *
     * @param consumer The callback interface to be unregistered
     */
    fun removeListener(consumer: Consumer<WindowLayoutInfo>) {
        cancelCollection(consumer)
    }
}
