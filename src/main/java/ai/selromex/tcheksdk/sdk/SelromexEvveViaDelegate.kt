package ai.selromex.tcheksdk.sdk

/**
 * Callback delegate for EvveVia detection events.
 */
interface SelromexEvveViaDelegate {
    /**
     * Called when detection ends.
     */
    fun onDetectionEnd(id: String, result: String?)
}
