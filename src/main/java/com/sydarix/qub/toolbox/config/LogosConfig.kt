package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep
import j1.p_2

/**
 * Both fields default to null, so a partial config still constructs.
 */
@Keep
@p_2
data class LogosConfig(
    val iconsMap: Map<String, String>? = null,
    val baseUrl: String? = null,
)
