/*
 * Only onEventReceived is required. It gets the event name and its JSON payload, which may be
 * null.
 */
package listeners

import org.json.JSONObject

/** Told of the socket's events. */
interface SocketListener {
    fun onEventReceived(eventName: String, jsonData: JSONObject?)

    /** An action could not be sent; a listener that doesn't resend leaves this out. */
    fun onEmitError() {}

    /** The connection was reset; a listener that doesn't act on it leaves this out. */
    fun onSocketReset() {}
}
