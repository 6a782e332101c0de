/*
 * Forwards media session commands (play, pause, next, previous) to the player view model, but only
 * once the app config reports ready; before that, the commands are dropped silently.
 */
package playback3

import android.support.v4.media.session.MediaSessionCompat
import app.config2.AppConfigProvider
import player.PlayerSharedViewModel

class PlayerMediaSessionCallback(
    private val playerController: PlayerSharedViewModel,
    private val configService: AppConfigProvider
) : MediaSessionCompat.Callback() {

    override fun onPlay() {
        if (configService.isReady)
            // Play goes straight to playInternal, without the toggle and the active-playback check
            // that pause uses.
            playerController.playInternal()
    }

    /**
     * Pause goes through the toggle only while playing, so a pause while paused keeps it paused.
     */
    override fun onPause() {
        if (configService.isReady && playerController.hasActivePlayback())
            playerController.togglePlayPause()
    }

    override fun onSkipToNext() {
        if (configService.isReady)
            playerController.skipToNextTrack()
    }

    override fun onSkipToPrevious() {
        if (configService.isReady)
            playerController.skipToPreviousTrack()
    }
}
