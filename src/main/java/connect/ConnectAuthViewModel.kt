package connect

import auth.AuthService
import splash.AuthViewModel

/**
 * Publishes whether the user has a valid session each time the state is refreshed.
 */
class ConnectAuthViewModel(private val authService: AuthService) : AuthViewModel(authService) {

    override fun refresh() {
        getState().postValue(authService.isSessionValid())
    }
}
