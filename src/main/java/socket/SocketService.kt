/*
 * A contract for a live socket: a listener, the channels, connecting, emitting and forwarding
 * named events. Set the listener and channels before start, since channels apply at the next
 * connection and listenTo hands events to that listener.
 */
package socket

import listeners.SocketListener
import org.json.JSONObject

/**
 * The connection to the account's live socket: the channels to subscribe, the events to listen
 * for, and the actions sent to channels.
 */
interface SocketService {
    fun setSocketListener(socketListener: SocketListener)

    /** Replaces the channels subscribed at the next connection. */
    fun setChannels(vararg channelsToAdd: String)

    /** Connects the socket. */
    fun start()

    /** Sends an action to the channels, with its payload. */
    fun emit(action: String, channels: JSONObject, list: List<JSONObject>?)

    /** Passes the named event on to the listener. */
    fun listenTo(event: String)

    /** Resets the connection when it never opened or failed to reconnect. */
    fun checkReconnect()
}
