/*
 * Flags telling whether playback may resume or start.
 */
package com.sydarix.qub.api.concurrentPlayback.model

import androidx.annotation.Keep

@Keep
data class ConcurrentPlaybackStatus(
    val canResume: Boolean,
    val canStart: Boolean
)
