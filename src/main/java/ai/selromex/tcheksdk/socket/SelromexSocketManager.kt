package ai.selromex.tcheksdk.socket

interface SelromexSocketManager {
    /**
     * Constant names are used as event names. newSelromex may arrive as newSelromexThumb.
     */
    enum class SocketEvent {
        newSelromex,
        detectionFinished,
        createReport,
        deleteSelromex
    }

    fun destroy()
    fun subscribe(subscriber: SelromexEmitterListener)
    fun unsubscribe(subscriber: SelromexEmitterListener)
    fun unsubscribeAll()

    fun unsubscribe(socketEvent: SocketEvent)
}
