/*
 * Each refresh overwrites the state with the auth service's answer at that moment, so readers see
 * the latest check.
 */
package connect

import auth.AuthService
import splash.AuthViewModel

/**
 * Publishes whether a session (a signed-in user's or a guest's) is stored each time the state is
 * refreshed, as BaseMainActivityViewModel.isLoggedIn reads it.
 */
class ConnectAuthViewModel(private val authService: AuthService) : AuthViewModel(authService) {

    override fun refresh() {
        getState().value = authService.hasSession()
    }
}
