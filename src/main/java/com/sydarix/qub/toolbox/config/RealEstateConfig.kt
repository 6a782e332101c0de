/*
 * Wraps one real-estate URL that defaults to null when not supplied.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep

data class RealEstateConfig(
    val url: String? = null
)
