/*
 * Adapts a no-argument callback into a success handler, discarding whatever value it receives.
 */
package ai.selromex.tcheksdk.data.api

internal class NoArgCallbackAdapter(
    private val onDone: () -> Unit,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        onDone()
    }
}
