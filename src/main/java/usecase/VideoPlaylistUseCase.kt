/*
 * A suspending fetch by slug that returns the videos as a plain list.
 */
package usecase

import com.sydarix.qub.common.media.dto.VideoDto

/**
 * Fetches the videos of a continuous-play list.
 */
interface VideoPlaylistUseCase {
    suspend fun execute(slug: String): List<VideoDto>
}
