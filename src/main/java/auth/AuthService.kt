/*
 * Defines the contract for authentication. It covers login state as a shared flow and as a suspend
 * check, token and user getters, login and logout URIs, and suspend calls that save, fetch,
 * refresh, renew or exchange a session. Auth and session listeners are added and removed in pairs.
 */
package auth

import android.net.Uri
import com.sydarix.qub.common.authentication.dto.UserSession
import kotlinx.coroutines.flow.SharedFlow

interface AuthService {

    fun addAuthListener(listener: AuthListener)
    fun removeAuthListener(listener: AuthListener)

    val loggedInState: SharedFlow<Boolean>

    suspend fun isLoggedIn(): Boolean

    val accessToken : String
    val userId : String
    val userName : String
    val loginUri: Uri?
    val logoutUri: Uri?

    suspend fun initializeAsync()

    /**
     * Every argument defaults to null, so callers pass only the values they have.
     */
    fun saveUserSession(accessToken: String? = null,
                    refreshToken: String? = null,
                    idToken: String? = null,
                    uuid: String? = null,
                    userRegion: Int? = null)

    fun addSessionListener(listener: SessionListener)
    fun removeSessionListener(listener: SessionListener)

    suspend fun fetchSessionAsync()

    suspend fun refreshSessionAsync()
    /**
     * Has an empty default body, so implementations may leave it out.
     */
    fun reset() {}
    fun disconnect()

    fun getUserSession(): UserSession?
    fun getSessionRoles(): List<String>
    fun hasSubscription(subscriptionsToVerify: List<String>): Boolean
    fun buildAuthUrl(additionalParams: Map<String, String>): String?

    fun logout()

    fun isTokenExpired(): Boolean

    suspend fun exchangeCodeAsync(code: String?)

    suspend fun renewTokenAsync()

    fun isSessionValid(): Boolean

    fun hasSession(): Boolean
}
