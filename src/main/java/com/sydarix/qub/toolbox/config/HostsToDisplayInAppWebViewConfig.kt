/*
 * Holds an optional list of host strings, defaulting to null.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep
data class HostsToDisplayInAppWebViewConfig(
    val hosts : List<String>? = null
)
