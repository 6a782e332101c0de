/*
 * Pairs a search URL with its API key; either can be left null.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep

data class QubSearchConfig(
    val url: String? = null,
    val apiKey: String? = null
)
