package app.user.region

/**
 * The signed-in user's stored preferences, kept on the server and in the session (the region).
 */
interface UserPreferencesSource
