/*
 * Takes the queue and returns MediaItems, suspending while it fills them in.
 */
package usecase

import com.sydarix.qub.common.media.dto.MediaItem

/**
 * Completes a play queue's tracks with their details before playback.
 */
interface TrackListUseCase {
    suspend fun execute(trackList: List<MediaItem>): List<MediaItem>
}
