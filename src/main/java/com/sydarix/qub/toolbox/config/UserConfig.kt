/*
 * Wraps a single nullable URL; @Keep stops code shrinking from removing or renaming it.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep
data class UserConfig(
    val url: String? = null,
)
