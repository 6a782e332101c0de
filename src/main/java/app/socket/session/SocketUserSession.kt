/*
 * Provides an auth session for a socket connection and keeps its state through BaseAuthService
 * under its own section name. Only exchangeCodeAsync acts, saving the given code through
 * saveUserSession. The other overrides either do nothing or return null or false.
 */
package app.socket.session

import android.net.Uri
import app.prefs.PreferenceStore
import auth.BaseAuthService
import com.squareup.moshi.Moshi

class SocketUserSession(
    propertiesService: PreferenceStore, moshi: Moshi
) :
    BaseAuthService(propertiesService, moshi, SECTION_NAME) {
    override fun buildAuthUrl(additionalParams: Map<String, String>): String? {
        return null
    }

    /**
     * The code is stored as the session's access token; this class makes no remote exchange.
     */
    override suspend fun exchangeCodeAsync(code: String?) {
        saveUserSession(code)
    }

    override suspend fun fetchSessionAsync() {
    }

    override suspend fun renewTokenAsync() {
    }

    override fun isTokenExpired(): Boolean {
        return false
    }

    override fun isSessionValid():Boolean {
        return false
    }

    override val loginUri: Uri? get() {
        return null
    }

    override val logoutUri: Uri? get() {
        return null
    }

    companion object {
        /**
         * Passed to the BaseAuthService constructor as the section name.
         */
        private const val SECTION_NAME = "socket_user_session"
    }
}
