/*
 * Wraps a SelromexCompanionDelegate so internal code can read it back.
 */
package ai.selromex.tcheksdk.sdk

class SelromexCompanionBuilder (private val delegate: SelromexCompanionDelegate) {
    internal fun getDelegate(): SelromexCompanionDelegate {
        return delegate
    }
}
