/*
 * Holds one configuration record; every field is nullable and defaults to null, so it can be built
 * with no arguments.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

/**
 * Keeping this class and its members stops code shrinking from removing or renaming them.
 */
@Keep

data class OnlineConfiguration(
    val type: String? = null,
    val configurationValues: MultiEnvironmentConfig? = null,
    val appName: String? = null,
    val platform: String? = null,
    val configAppVersion: String? = null,
    val increment: Int? = null
)
