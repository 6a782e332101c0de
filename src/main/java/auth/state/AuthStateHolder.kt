/*
 * Tracks session validity from an AuthService through two boolean state flows. A listener
 * registered at construction refreshes both flows on every session update or reset.
 * authenticatedFlow mirrors the current validity. loggedInFlow starts false and turns true only
 * when a session that was valid becomes invalid.
 */
package auth.state

import annotations.Keep2
import auth.AuthService
import auth.SessionListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Keep2
class AuthStateHolder(
    authenticationService: AuthService
) : AuthStateSource {

    private val loggedInFlow = MutableStateFlow(false)
    private val authenticatedFlow = MutableStateFlow(authenticationService.isSessionValid())

    private val authListener = AuthStateListener(authenticationService, this)

    init {
        authenticationService.addSessionListener(authListener)
    }

    class AuthStateListener(
        private val authenticationService: AuthService,
        private val holder: AuthStateHolder
    ) : SessionListener {
        override fun onSessionReset() = onSessionUpdated()

        override fun onSessionUpdated() {
            val valid = authenticationService.isSessionValid()
            // This must read the previous authenticatedFlow value before the next line overwrites
            // it. Otherwise the valid-to-invalid transition could never be detected.
            holder.loggedInFlow.value = holder.authenticatedFlow.value && !valid
            holder.authenticatedFlow.value = valid
        }
    }

    override fun loggedIn(): StateFlow<Boolean> = loggedInFlow.asStateFlow()

    override fun authenticated(): StateFlow<Boolean> = authenticatedFlow.asStateFlow()
}
