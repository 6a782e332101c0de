/*
 * Maps an id to the app names listed for it, and both default to empty.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep

@Keep
data class SlugAppSchemeSupportedDto(
    val id: String = "",
    val supportedAppNames: List<String> = emptyList()
)
