/*
 * Common socket.io listener type that the socket manager accepts for subscriptions.
 */
package ai.selromex.tcheksdk.socket

import io.socket.emitter.Emitter

interface SelromexEmitterListener : Emitter.Listener {
    companion object {
        const val TAG = "SelromexEmitterListener"
    }
}
