/*
 * Pairs an optional label and progress value with a required VideoPresentationEntity.
 */
package com.sydarix.qub.common.progression

import androidx.annotation.Keep

@Keep
data class CurrentEntityBody(
    val label: String?,
    val progress: Double?,
    val video: VideoPresentationEntity
)
