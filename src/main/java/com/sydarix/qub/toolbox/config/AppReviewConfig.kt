package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep
import j1.p_2

/**
 * Both counts default to null, which stays distinct from zero.
 */
@Keep
@p_2
data class AppReviewConfig(
    val maxViewedCount: Int? = null,
    val minAppOpenedCount: Int? = null,
    val feedbackUrl: String? = null,
)
