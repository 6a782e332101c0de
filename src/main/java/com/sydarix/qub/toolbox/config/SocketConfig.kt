/*
 * Groups a socket URL, a token path and three channel names, each nullable and null by default.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep
data class SocketConfig(
    val url: String? = null,
    val tokenPath: String? = null,
    val connectChannel: String? = null,
    val playChannel: String? = null,
    val profileChannel: String? = null
)
