/*
 * Holds two optional counts and a feedback URL, all null by default.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep
data class AppReviewConfig(
    val maxViewedCount: Int? = null,
    val minAppOpenedCount: Int? = null,
    val feedbackUrl: String? = null,
)
