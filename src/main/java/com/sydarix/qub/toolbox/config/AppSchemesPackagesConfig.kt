package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep
import j1.p_2

/**
 * Nothing here requires currentScheme to be a key of schemesPackages. Either one may be null.
 */
@Keep
@p_2
data class AppSchemesPackagesConfig(
    val currentScheme: String? = null,
    val schemesPackages: Map<String, String>? = null,
)
