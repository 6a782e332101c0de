package auth

/** Told by the auth service when the token is refreshed or the session turns invalid. */
interface AuthListener {
    fun onSessionInvalid()
    fun onTokenRefreshed()
}
