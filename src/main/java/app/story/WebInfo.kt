/*
 * Pairs a story host URL with an optional credential pair for that host.
 */
package app.story

data class WebInfo(val host: String, val credentials: Pair<String, String>?)
