/*
 * Pairs a mobile endpoint URL with its API key; both default to null.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep

data class QubMobileConfig(
    val url: String? = null,
    val apiKey: String? = null
)
