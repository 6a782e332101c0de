/*
 * Logs the user out by disconnecting every auth service, resetting repeat mode and the playback
 * queue, then removing the stored profile id, image path and name. The steps run in order with no
 * catch, so a throwing call skips the steps after it.
 */
package app.session

import app.prefs.PreferenceStore
import auth.AuthService
import playback2.MediaPlaybackController
import playback2.PlaybackQueue
import session.LogoutOperation

class LogoutUseCase(
    private val authenticationServices: List<AuthService>,
    private val playerStateService: PlaybackQueue,
    private val propertiesService: PreferenceStore,
    private val queuePlayerService: MediaPlaybackController,
) : LogoutOperation {

    override fun execute() {
        authenticationServices.forEach { it.disconnect() }
        queuePlayerService.resetRepeatMode()
        playerStateService.reset()
        propertiesService.remove("ACCOUNT_PROFILE_ID")
        propertiesService.remove("ACCOUNT_PROFILE_IMAGE_PATH")
        propertiesService.remove("ACCOUNT_PROFILE_NAME")
    }
}
