package auth

/** Told by the auth service when the stored session is updated or reset. */
interface SessionListener {
    fun onSessionUpdated()
    fun onSessionReset()
}
