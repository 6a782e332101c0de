/*
 * Exposes two read-only boolean state flows describing authentication state.
 */
package auth.state

import kotlinx.coroutines.flow.StateFlow

interface AuthStateSource {

    fun loggedIn(): StateFlow<Boolean>

    fun authenticated(): StateFlow<Boolean>
}
