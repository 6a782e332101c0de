package settings

/** The player's settings, kept in the app's preferences. */
interface PlayerPreferences
