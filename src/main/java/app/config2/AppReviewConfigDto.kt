/*
 * Holds the app-review settings, each defaulting to zero or empty.
 */
package app.config2

data class AppReviewConfigDto(
    val maxViewedCount: Int = 0,
    val minAppOpenedCount: Int = 0,
    val feedbackUrl: String = "",
)
