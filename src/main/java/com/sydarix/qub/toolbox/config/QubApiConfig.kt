/*
 * Groups the library, progress and search service URLs; each can be null independently.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep

@Keep

data class QubApiConfig(
    val libraryServiceUrl: String? = null,
    val progressServiceUrl: String? = null,
    val searchServiceUrl: String? = null
)
