/*
 * Lets OkHttp recover from authentication challenges by refreshing the session through AuthService
 * and retrying the request with a new bearer token. A RetryCount header carried on each retried
 * request limits the attempts. Once that limit is reached or no token is available, the session is
 * disconnected and null is returned, so OkHttp stops retrying.
 */
package app.auth

import auth.AuthService
import app.logging.Logger2
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Authenticator responsible for refreshing the authentication token and retrying the request being
 * run through this authenticator.
 *
 * @param authenticationService the QUB authentication service
 * @param loggerService the logger service
 */
class TokenAuthenticator(
    private val authenticationService: AuthService,
    private val loggerService: Logger2,
    private val guestModeEnabled: Boolean
) : Authenticator {

    companion object {
        private const val MAX_RETRIES = 5
    }

    /**
     * Blocks OkHttp's calling thread until the refresh finishes. In guest mode, a session without
     * a refresh token is renewed; any other session is fetched again.
     */
    private fun refreshToken(response: Response): Request? {
        runBlocking {
            if (authenticationService.getUserSession()?.refreshToken == null && guestModeEnabled)
                authenticationService.renewTokenAsync()
            else
                authenticationService.fetchSessionAsync()
        }
        return retryOrRedirect(response)
    }

    private fun retryOrRedirect(response: Response): Request? {
        // A missing header counts as zero. A non-numeric value throws, which authenticate turns
        // into null.
        val retries = response.request.header("RetryCount")?.toInt() ?: 0
        // The ID token is preferred; the access token is used only when there is no ID token.
        val token = authenticationService.getUserSession()?.idToken ?: authenticationService.getUserSession()?.accessToken
        return when {
            // For example, a request whose header already reads 5 is not retried again, so one
            // original request yields at most five retries.
            token == null || retries >= MAX_RETRIES -> {
                runBlocking {
                    authenticationService.disconnect()
                    authenticationService.fetchSessionAsync()
                }
                null
            }
            else ->
                response.request.newBuilder()
                    .header("Authorization", "Bearer $token")
                    .header("RetryCount", (retries + 1).toString())
                    .build()
        }
    }

    /**
     * Any failure in refreshing or rebuilding the request is logged, and null is returned.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return try {
            refreshToken(response)
        } catch(ex: Exception) {
            loggerService.error(ex, "An error occured while trying to authenticate")
            null
        }
    }

}
