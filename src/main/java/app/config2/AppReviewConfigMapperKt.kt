/*
 * Reads and writes AppReviewConfigDto under three APP_REVIEW_ keys of a PreferenceStore. The
 * reader falls back to 0 for both counts and "" for the URL, matching the DTO's own defaults, so
 * an empty store gives the same result as AppReviewConfigDto().
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.readAppReviewConfig(): AppReviewConfigDto {
    val maxViewedCount = this.getInt("APP_REVIEW_MAX_VIEWED_COUNT", 0) ?: 0
    val minAppOpenedCount = this.getInt("APP_REVIEW_MIN_APP_OPENED_COUNT", 0) ?: 0
    val feedbackUrl = this.getNullableString("APP_REVIEW_FEEDBACK_URL", "") ?: ""
    return AppReviewConfigDto(
        maxViewedCount = maxViewedCount,
        minAppOpenedCount = minAppOpenedCount,
        feedbackUrl = feedbackUrl,
    )
}

fun PreferenceStore.writeAppReviewConfig(appReviewConfigDto: AppReviewConfigDto) {
    this.putInt("APP_REVIEW_MAX_VIEWED_COUNT", appReviewConfigDto.maxViewedCount)
    this.putInt("APP_REVIEW_MIN_APP_OPENED_COUNT", appReviewConfigDto.minAppOpenedCount)
    this.putString("APP_REVIEW_FEEDBACK_URL", appReviewConfigDto.feedbackUrl)
}
