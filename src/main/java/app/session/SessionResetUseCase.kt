/*
 * Calls logout on each auth service, then clears the playback queue; with an empty list, only
 * playback is reset.
 */
package app.session

import auth.AuthService
import playback2.PlaybackQueue

class SessionResetUseCase(
    private val authenticationServices: List<AuthService>,
    private val playerStateService: PlaybackQueue,
) : SessionReset {

    override fun execute() {
        authenticationServices.forEach { it.logout() }
        playerStateService.reset()
    }
}
