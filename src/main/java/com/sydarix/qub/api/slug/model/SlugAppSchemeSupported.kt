/*
 * Pairs an id with the names of apps that support it, both defaulting to empty.
 */
package com.sydarix.qub.api.slug.model

import androidx.annotation.Keep

@Keep
data class SlugAppSchemeSupported(
    val id: String = "",
    val supportedAppNames: List<String> = emptyList()
)
