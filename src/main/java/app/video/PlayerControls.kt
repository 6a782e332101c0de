/*
 * A module-internal set of player lifecycle and control callbacks, with playback state exposed as
 * LiveData of unspecified type.
 */
package app.video

import androidx.lifecycle.LiveData
import player.error.PlayerException

internal interface PlayerControls {
    fun onPlay()
    fun onError(error: PlayerException)
    fun onPause2()
    fun onStop()
    fun onComplete()
    fun onRelease()
    fun setMuted(isMuted: Boolean)
    fun onSeekStart()
    fun getPlaybackState(): LiveData<*>
    fun onFullscreenToggle()
}
