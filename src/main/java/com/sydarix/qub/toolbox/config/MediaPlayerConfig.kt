/*
 * Groups optional media player settings: account, key and receiver identifier strings, two ad base
 * URLs, a delay in milliseconds and an integer timing, all null by default.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep
data class MediaPlayerConfig(
    val brightcoveAccountId: String? = null,
    val brightcoveKey: String? = null,
    val jwpKey: String? = null,
    val adsBaseUrl: String? = null,
    val castReceiverAppId: String? = null,
    val pauseAdsBaseUrl: String? = null,
    val shouldContinueDelayMs: Long? = null,
    val nextVideoTiming: Int? = null
)
