/*
 * Holds one social entry's optional name, handle and link, all null by default.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep
data class SocialConfig(
    val name: String? = null,
    val handle: String? = null,
    val url: String? = null
)
