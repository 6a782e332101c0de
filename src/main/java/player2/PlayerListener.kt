/*
 * Receives play and pause notifications from the controller; the event may be null.
 */
package player2

import com.sydarix.videoplayer.jwplayer.JWEventType

interface PlayerListener {

    fun onEvent(event : JWEventType?)
}
