/*
 * Keeps a connected flag in a PreferenceStore under one fixed key, defaulting to false.
 */
package app.prefs

private const val IS_CONNECTED_KEY = "IS_CONNECTED"

fun PreferenceStore.isConnected() = getBoolean(IS_CONNECTED_KEY, false)

fun PreferenceStore.setConnected(connected: Boolean) = putBoolean(IS_CONNECTED_KEY, connected)

fun PreferenceStore.disconnect() = setConnected(false)
