package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep
import j1.p_2

/**
 * Kept from shrinking; a null list means none was supplied, unlike an empty list.
 */
@Keep
@p_2
data class ExcludedMultiWatchPermissionsConfig(
    val permissions: List<String>? = null,
)
