/*
 * Runs one socket.io connection: start replaces the lifecycle listeners and reconnects, channels
 * given to setChannels are subscribed along with the session's access token, and emits go out with
 * an acknowledgement callback. Each emit is stored as pending before it is sent. An empty
 * acknowledgement clears it, and flushPending sends it again. checkReconnect tears the socket down
 * and tells the listener when the socket never opened, or when it is disconnected while a
 * reconnect is flagged. Handler objects reach the private state through the companion's static
 * functions.
 */
package app.socket2

import auth.AuthService
import listeners.SocketListener
import app.logging.Logger2
import socket.SocketService
import io.socket.client.Ack
import io.socket.client.Socket
import org.json.JSONArray
import org.json.JSONObject

class SocketChannelManager(
    private val socket: Socket,
    private val socketAuthenticationService: AuthService,
    private val loggerService: Logger2
) : SocketService {

    private var socketListener: SocketListener? = null

    /**
     * The last emit is kept here until an empty acknowledgement or a flush clears it.
     */
    private var pendingAction: String? = null
    private var pendingChannels: JSONObject? = null
    private var pendingArgs: List<JSONObject>? = null

    /**
     * Only the companion sets these. opened is only ever set to true, and only checkReconnect sets
     * reconnecting back to false.
     */
    private var reconnecting = false
    private var opened = false

    /**
     * Because this is a set, duplicate channel names collapse.
     */
    private val channels = HashSet<String>()

    private val emitAckListener: Ack = SocketEventHandler(this, 0)
    private val subscribeAckListener: Ack = SocketEventHandler(this, 1)

    override fun setSocketListener(socketListener: SocketListener) {
        this.socketListener = socketListener
    }

    override fun setChannels(vararg channelsToAdd: String) {
        this.channels.clear()
        this.channels.addAll(channelsToAdd)
    }

    override fun start() {
        // Old listeners are removed first, so repeated start calls don't register each handler
        // twice.
        socket.off("connect")
        socket.io().off("open")
        socket.io().off("reconnect")
        socket.io().off("reconnect_failed")
        socket.disconnect()
        socket.connect()

        registerOpenListener()
        registerConnectionListeners()
    }

    override fun emit(action: String, channels: JSONObject, list: List<JSONObject>?) {
        // A null list is sent as no extra arguments, but the original nullable list is what gets
        // stored as pending.
        val safeArgs = list.orEmpty()
        storePending(action, channels, list)

        // While disconnected, the emit stays pending and the listener is told of the error.
        if (!socket.connected()) {
            socket.disconnect()
            socketListener?.onEmitError()
            return
        }

        // The channels object goes first, then the extra arguments, and socket.io treats the
        // trailing Ack as the acknowledgement callback.
        socket.emit(action, channels, *safeArgs.toTypedArray(), emitAckListener)
    }

    override fun listenTo(event: String) {
        // Each call adds another handler, so listening to the same event twice delivers it twice.
        socket.on(event) { args ->
            val map = ArgsToJsonMapper.argsToMap(args, loggerService)
            socketListener?.onEventReceived(event, JSONObject(map))
        }
    }

    override fun checkReconnect() {
        // Example: opened is true, the socket is disconnected and reconnecting is true, so the
        // socket resets; a socket that never opened resets whatever its state.
        if (!opened || (!socket.connected() && reconnecting)) {
            reconnecting = false
            resetAndDisconnect()
        }
    }

    private fun registerOpenListener() {
        socket.io().on("open", SocketCallbackHandler(this, 0))
    }

    private fun registerConnectionListeners() {
        socket.on("connect", SocketCallbackHandler(this, 1))
        socket.io().on("reconnect", SocketCallbackHandler(this, 2))
        socket.io().on("reconnect_failed", SocketCallbackHandler(this, 3))
    }

    private fun subscribeChannels() {
        socket.emit("subscribe", buildSubscribePayload(), subscribeAckListener)
    }

    private fun storePending(action: String, channelsJson: JSONObject, args: List<JSONObject>?) {
        pendingAction = action
        pendingChannels = channelsJson
        pendingArgs = args
    }

    // Re-sends the last emit once the channels are subscribed.
    private fun flushPending() {
        val action = pendingAction ?: return
        val channelsJson = pendingChannels ?: return
        val args = pendingArgs

        // emit stores these same values again, so the clearPending below leaves nothing pending
        // after a flush.
        emit(action, channelsJson, args)
        clearPending()
    }

    private fun clearPending() {
        pendingAction = null
        pendingChannels = null
        pendingArgs = null
    }

    private fun buildSubscribePayload(): JSONObject {
        return JSONObject().apply {
            // With no session the token is null, and org.json's put with null removes the key, so
            // socketToken is left out.
            put("socketToken", socketAuthenticationService.getUserSession()?.accessToken)
            // The channel order follows HashSet iteration, not the order of insertion.
            put("channels", JSONArray(channels))
        }
    }

    // An empty acknowledgement means the emit succeeded.
    private fun handleAckResult(args: Array<out Any>) {
        // Any argument in the acknowledgement counts as a failure, and the emit stays pending.
        if (hasNoArgs(args)) {
            clearPending()
        } else {
            socketListener?.onEmitError()
        }
    }

    private fun hasNoArgs(args: Array<out Any>): Boolean = args.isEmpty()

    private fun resetAndDisconnect() {
        // This also removes the handlers that listenTo added, so events must be listened to again
        // after a reset.
        socket.off()
        socket.io().off()
        socket.disconnect()
        socketListener?.onSocketReset()
    }

    companion object {
        @JvmStatic fun onAckResult(target: SocketChannelManager, args: Array<out Any>) = target.handleAckResult(args)
        @JvmStatic fun onFlushPending(target: SocketChannelManager, args: Array<out Any>) = target.flushPending()
        @JvmStatic fun onResubscribeEvent(target: SocketChannelManager, args: Array<out Any>) = target.subscribeChannels()
        @JvmStatic fun onOpenedEvent(target: SocketChannelManager, args: Array<out Any>) { target.opened = true }
        @JvmStatic fun onResetEvent(target: SocketChannelManager, args: Array<out Any>) = target.resetAndDisconnect()
        @JvmStatic fun onReconnectingEvent(target: SocketChannelManager, args: Array<out Any>) { target.reconnecting = true }
    }
}
