/*
 * Holds the optional user id and anonymous id that the analytics tracker reports.
 */
package app.analytics

data class FirebaseUserProperties(
    val userId: String?,
    val anonymousId: String?,
)
