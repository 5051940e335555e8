/*
 * Adapts a no-argument callback to a one-argument function type, ignoring the value it receives.
 */
package ai.selromex.tcheksdk.data.api

class ApiThunkCallback(private val callback: () -> Unit) : (Any) -> Unit {
    override fun invoke(it: Any) {
        callback()
    }
}
