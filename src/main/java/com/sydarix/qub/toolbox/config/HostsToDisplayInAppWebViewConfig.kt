package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep
import j1.p_2

/**
 * Kept from shrinking; null hosts differs from an empty list.
 */
@Keep
@p_2
data class HostsToDisplayInAppWebViewConfig(
    val hosts : List<String>? = null
)
