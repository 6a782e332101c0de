/*
 * Holds one video's slug, optional season and episode numbers, duration in milliseconds and
 * permission.
 */
package com.sydarix.qub.common.progression

import androidx.annotation.Keep

@Keep
data class VideoPresentationEntity(
    val slug: String?,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val durationMillis: Int? = null,
    val permission: PermissionEntity? = null
)
