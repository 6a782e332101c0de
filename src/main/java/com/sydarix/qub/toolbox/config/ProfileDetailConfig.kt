/*
 * Pairs a profile-detail URL with its API key; either can be null.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep

data class ProfileDetailConfig(
    val url: String? = null,
    val apiKey: String? = null
)
