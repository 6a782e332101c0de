/*
 * Snapshot of a play queue, the current index, duration and position.
 */
package com.sydarix.qub.common.media.player

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.MediaItem

@Keep
data class PlayerState(
    val queue: List<MediaItem>,
    val currentIndex: Int,
    val duration: Long,
    val position: Long
)
