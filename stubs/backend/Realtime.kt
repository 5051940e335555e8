// Stand-in for the realtime service: the socket.io server the SDK's socket manager connects to
// (`selromex.socket.url`), on a localhost port, served by netty-socketio. A client joins the room of
// the API token id it sends as `tokenId`; each scan event of the backend stand-in goes to the room of
// the scan's account as the SDK reads it: the event name and a JSON object with `selromexId`.
package backend

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import java.net.ServerSocket

class Realtime(private val backend: Backend) {
    private var server: SocketIOServer? = null
    private var port = 0

    /** The address the socket URL setting is pointed at, e.g. http://127.0.0.1:40124 */
    val url: String get() = "http://127.0.0.1:$port"

    fun start(): Realtime {
        port = ServerSocket(0).use { it.localPort }
        server = SocketIOServer(Configuration().apply { hostname = "127.0.0.1"; port = this@Realtime.port }).apply {
            addConnectListener { client -> client.getHandshakeData().getSingleUrlParam("tokenId")?.let { client.joinRoom(it) } }
            start()
        }
        backend.onScanEvent = { tokenId, event, selromexId ->
            server?.getRoomOperations(tokenId)?.sendEvent(event, mapOf("selromexId" to selromexId))
        }
        return this
    }

    fun stop() {
        backend.onScanEvent = null
        server?.stop()
    }
}
