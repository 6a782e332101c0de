/*
 * Wraps one slug URL that defaults to null when not supplied.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep

data class SlugConfig(
    val url: String? = null
)
