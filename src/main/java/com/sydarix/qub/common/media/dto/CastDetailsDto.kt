/*
 * Optional director and cast member list; both default to null.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep

@Keep
data class CastDetailsDto(
    val director: String? = null,
    val castMembers: List<String>? = null,
)
