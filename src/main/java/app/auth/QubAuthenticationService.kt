package app.auth

import android.net.Uri
import app.auth.claims.groups
import app.logging.Logger2
import app.prefs.PreferenceStore
import app.sim.qubId
import auth.BaseAuthService
import com.auth0.android.jwt.JWT
import com.squareup.moshi.Moshi
import com.github.scribejava.core.model.OAuth2AccessToken
import com.github.scribejava.core.exceptions.OAuthException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

open class QubAuthenticationService(
    private val authenticationApi: OAuthSessionManager,
    propertiesService: PreferenceStore,
    moshi: Moshi,
    val loggerService: Logger2,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val guestModeEnabled: Boolean
) : BaseAuthService(propertiesService, moshi) {

    /**
     * Reloads the stored session on every read, so the value reflects what is persisted rather
     * than a cached copy.
     */
    val refreshToken: String?
        get() {
            loadSession()
            return session?.refreshToken
        }

    private var lastRefreshTime = 0L

    companion object {
    }

    private suspend fun loginWithCode(code: String?) {
        withContext(dispatcher) {
            val token = authenticationApi.getAccessToken(code)
            updateLocalToken(token)
        }
    }

    /**
     * Returns false only when the guest token fetch or parse throws. With guest mode off, the
     * session is cleared and the result is still true. A null response becomes an empty string,
     * which JSONObject rejects, so it counts as a failure.
     */
    private suspend fun refreshGuestSession() = withContext(dispatcher) {
        var success = true
        if (guestModeEnabled) {
            try {
                val response = authenticationApi.fetchClientToken() ?: ""
                val accessToken = JSONObject(response).get("access_token") as? String
                saveUserSession(accessToken)
            } catch (ex: Exception) {
                loggerService.error(ex, "An error occurred while trying to refresh token")
                success = false
            }
        } else {
            saveUserSession(null)
        }
        return@withContext success
    }

    /**
     * Calls within 500 ms of the last accepted one are dropped. For example, calls at 1000 and
     * 1300 ms refresh once. A missing or empty refresh token notifies listeners that the session
     * is invalid instead.
     */
    private suspend fun refreshTokenThrottled() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastRefreshTime > 500) {
            lastRefreshTime = currentTime
            refreshToken?.takeIf { it.isNotEmpty() }?.let { refreshAndUpdateToken(it) }
                ?: _listeners.forEach { it.onSessionInvalid() }
        }
    }

    private suspend fun checkSessionAndNotify() {
        if (!isLoggedIn()) _listeners.forEach { it.onSessionInvalid() }
    }

    /**
     * Refreshes the current access token with the given [refreshToken] and updates the session
     * with the new access token and its refresh counterpart, then dispatches an event to all
     * registered listeners.
     * If the refresh did not complete due to a forbidden access error, an event is dispatched to
     * all registered listeners to indicate that the session is no longer valid.
     * Otherwise the error is logged.
     */
    suspend fun refreshAndUpdateToken(refreshToken: String) {
        try {
            val token = authenticationApi.refreshAccessToken(refreshToken)
            if (token != null) {
                updateLocalToken(token)
                _listeners.forEach { it.onTokenRefreshed() }
            }
        } catch (e: OAuthException) {
            // Only an error message containing "forbidden_access" invalidates the session. Other
            // OAuth errors are dropped without logging.
            if (e.message?.contains("forbidden_access") == true)
                _listeners.forEach { it.onSessionInvalid() }
        } catch (e: Exception) {
            loggerService.logThrowable(e)
        }
    }

    /**
     * Updates the current local session with the access, refresh and ID tokens provided by the
     * given [token], and dispatches an event to all registered session listeners.
     */
    open fun updateLocalToken(token: OAuth2AccessToken?) {
        try {
            val accessToken = token?.accessToken

            // Load the ID token from the raw response
            val rawResponse = token?.rawResponse ?: ""
            // Throws if "id_token" is absent or the token is null, which empty JSON cannot
            // satisfy. In that case the session is left unchanged and the error is logged.
            val idToken = JSONObject(rawResponse).getString("id_token")

            // Keep the current refresh token when the token has none
            val refreshToken = token?.refreshToken ?: this.refreshToken
            saveUserSession(accessToken, refreshToken, idToken, JWT(idToken).qubId)
            _sessionListeners.forEach { it.onSessionUpdated() }
        } catch (ex: Exception) {
            loggerService.error(ex, "An error occurred while trying to update local token")
        }
    }

    override suspend fun initializeAsync() {
        mutableLoggedIn.emit(true)
    }

    override suspend fun isLoggedIn(): Boolean = refreshGuestSession()

    override fun buildAuthUrl(additionalParams: Map<String, String>): String? =
        authenticationApi.buildAuthorizationUrl(additionalParams)

    override suspend fun renewTokenAsync() = checkSessionAndNotify()

    /**
     * False when there is no session. Otherwise true only if some group name, uppercased, contains
     * "WITHOUT-AD".
     */
    override fun isSessionValid(): Boolean =
        getUserSession()?.groups?.any { group -> group.uppercase().contains("WITHOUT-AD") } ?: false

    override val loginUri: Uri?
        get() {
            val sub = session?.uuid
            return authenticationApi.buildSignupUri(sub)
        }

    override suspend fun exchangeCodeAsync(code: String?) {
        loginWithCode(code)
    }

    /**
     * Expiry is judged only by the absence of a stored refresh token, not by token timestamps.
     */
    override fun isTokenExpired(): Boolean = session?.refreshToken == null

    override fun reset() {
        super.reset()
        _sessionListeners.forEach { it.onSessionReset() }
    }

    override val logoutUri: Uri?
        get() {
            val sub = session?.uuid
            return authenticationApi.buildLoginUri(sub)
        }


    override suspend fun fetchSessionAsync() = refreshTokenThrottled()
}
