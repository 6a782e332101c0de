/*
 * The list is looked up by the video's slug; clear, unlike the lookup, does not suspend.
 */
package usecase

import com.sydarix.qub.common.media.dto.VideoDto

/**
 * Holds the continuous-play list of the video being watched.
 */
interface VideoPlaylistProvider {
    suspend fun getVideoPlaylist(slug: String): List<VideoDto>

    /** Drops the held list, so the next request fetches again. */
    fun clear()
}
