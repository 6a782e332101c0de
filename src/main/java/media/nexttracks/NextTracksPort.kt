package media.nexttracks

import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.MediaItem

/**
 * When audioShowDto is null, NextTracksUseCase loads the show from audioDto.secondarySlug instead.
 */
interface NextTracksPort {
    /**
     * Execute the next tracks logic for the given [audioDto] to find the ones to play after it
     */
    suspend fun execute(audioDto: AudioDto, audioShowDto: AudioShowDto?): List<MediaItem>?
}
