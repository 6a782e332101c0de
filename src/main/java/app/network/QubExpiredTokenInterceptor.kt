/*
 * Attaches a bearer ID token to each request, refreshing it first when the JWT lies outside its
 * validity window. intercept reads the current token, getValidToken decides whether to refresh,
 * and proceedWithToken adds the AUTHORIZATION header or sends the request unchanged when no token
 * is available. Refreshes run under refreshMutex inside runBlocking, which blocks the OkHttp
 * thread until done.
 */
package app.network

import app.logging.Logger2
import auth.AuthService
import com.auth0.android.jwt.JWT
import java.util.Date
import kotlin.math.floor
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Response

open class QubExpiredTokenInterceptor(
        private val qubAuthService: AuthService,
        private val loggerService: Logger2,
) : Interceptor {

    /**
     * Shared by every request through this instance; it serializes the check-then-refresh
     * sequence.
     */
    private val refreshMutex = Mutex()

    override fun intercept(chain: Interceptor.Chain): Response {
        val currentToken = getCurrentIdToken()
        return proceedWithToken(chain, getValidToken(currentToken = currentToken))
    }

    fun getValidToken(currentToken: String?): String? {
        return when (hasExpired(currentToken = currentToken)) {
            true -> getRefreshTokenIfNeeded()
            else -> currentToken
        }
    }

    fun proceedWithToken(chain: Interceptor.Chain, token: String?): Response {
        val request = when (token != null) {
            true -> chain.request().newBuilder().addHeader("AUTHORIZATION", "Bearer $token").build()
            else -> chain.request().newBuilder().build()
        }
        return chain.proceed(request)
    }

    /**
     * Returns null when the auth service reports its token expired; hasExpired treats null as not
     * expired, so such requests go out without a header.
     */
    open fun getCurrentIdToken(): String? = when {
        !qubAuthService.isTokenExpired() -> qubAuthService.getUserSession()?.idToken
        else -> null
    }

    open fun hasExpired(currentToken: String?): Boolean {
        return when (currentToken != null) {
            true -> isJwtExpired(currentToken)
            else -> false
        }
    }

    fun isJwtExpired(currentToken: String): Boolean {
        val jwt = JWT(currentToken)
        // current time truncated to whole seconds
        val time = (floor((Date().time / 1_000L).toDouble()) * 1_000.0).toLong()
        val date = Date(time)
        val now = Date(time)
        val expiresAt = jwt.expiresAt
        // Missing exp or nbf claims count as valid, so a token without either is never considered
        // expired here.
        val expired = expiresAt != null && now.after(expiresAt)
        val notBefore = jwt.notBefore
        val notYetValid = notBefore != null && date.before(notBefore)

        return expired || notYetValid
    }

    private fun getRefreshTokenIfNeeded(): String? = runBlocking {
        return@runBlocking refreshMutex.withLock {
            when {
                // Re-checks after acquiring the lock, so a request that waited while another
                // refreshed reuses that token if it is now valid.
                !isCurrentTokenExpired() -> {
                    return@withLock getCurrentIdToken()
                }

                else -> {
                    return@withLock getRefreshedToken()
                }
            }
        }
    }

    private fun isCurrentTokenExpired(): Boolean {
        val token = getCurrentIdToken()
        return hasExpired(currentToken = token)
    }

    private suspend fun getRefreshedToken(): String? {
        if (qubAuthService.isTokenExpired()) {
            return null
        } else {
            qubAuthService.fetchSessionAsync()
            return qubAuthService.getUserSession()?.idToken
        }
    }


}
