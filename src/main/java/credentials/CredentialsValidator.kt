/*
 * Declares the calls made on the account socket: subscribing, resubscribing and refreshing its
 * token, reporting each playback transition with the content's permission list and nullable owner,
 * and registering listeners. Profile listeners are added and removed, so several can exist, while
 * the play and connect listeners each have a single setter.
 */
package credentials

import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import listeners.PlayListener
import listeners.ProfileListener
import listeners.SocketConnectListener

/**
 * The account's live socket: it joins the user's channels, reports playback so the service can
 * check the number of concurrent streams, and passes the service's events to the listeners.
 */
interface CredentialsValidator {
    fun subscribe()
    fun resubscribe()
    fun refreshSocketToken()

    /** Playback of content needing these permissions goes on (sent at most every few seconds). */
    fun onPlaybackInProgress(permissions: List<String>, coe: ContentOwnerEnum?)
    /**
     * Takes the same permission list and owner type as the in-progress report.
     */
    fun onPlaybackEnded(permissions: List<String>, coe: ContentOwnerEnum?)
    fun onPlaybackPaused(permissions: List<String>, coe: ContentOwnerEnum?)

    fun addProfileListener(socketProfileListener: ProfileListener)
    fun removeProfileListener(socketProfileListener: ProfileListener)
    fun setPlayListener(socketPlayListener: PlayListener)
    fun setConnectListener(socketConnectListener: SocketConnectListener)
}
