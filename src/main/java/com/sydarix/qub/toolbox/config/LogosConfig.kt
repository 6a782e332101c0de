/*
 * Pairs an optional string-to-string icon map with an optional base URL string.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep
data class LogosConfig(
    val iconsMap: Map<String, String>? = null,
    val baseUrl: String? = null,
)
