/*
 * Wraps a single provider URL, which stays null when not supplied.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep

data class ProviderConfig(
    val url: String? = null
)
