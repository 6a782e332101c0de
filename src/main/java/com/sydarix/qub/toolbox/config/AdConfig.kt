/*
 * Holds ad settings: unit names, base URLs and interstitial options with their timings. Every
 * field is nullable and defaults to null, and @Keep keeps the class and its members through code
 * shrinking.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep
data class AdConfig(
    val unitNames: Map<String, String>? = null,
    val videoAdBaseUrl: String? = null,
    val radioBaseUrlParam: String? = null,
    val interstitialAdEnabled: Boolean? = null,
    val interstitialAdOverriddenByCode: Boolean? = null,
    val interstitialAdUnitId: String? = null,
    val interstitialAdFormatId: String? = null,
    val interstitialAdMinutesRate: Int? = null,
    val interstitialAdDisplayTimeInMs: Int? = null,
    val interstitialAdTimeoutInMs: Int? = null,
)
