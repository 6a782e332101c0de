/*
 * Pairs a Cds URL with its API key; both default to null.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep

data class QubCdsConfig(
    val url: String? = null,
    val apiKey: String? = null
)
