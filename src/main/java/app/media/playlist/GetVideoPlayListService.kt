/*
 * Lazily loads a video playlist through the use case and keeps it until clear() is called. Only
 * the first call after creation or clear() fetches anything, so later calls return the cached list
 * whatever slug they pass.
 */
package app.media.playlist

import com.sydarix.qub.common.media.dto.VideoDto
import usecase.VideoPlaylistProvider
import usecase.VideoPlaylistUseCase

class GetVideoPlayListService(
    private val getVideoPlaylistUseCase: VideoPlaylistUseCase
) : VideoPlaylistProvider {

    private var cachedPlaylist: List<VideoDto>? = null

    override suspend fun getVideoPlaylist(slug: String): List<VideoDto> {
        // The use case always returns a list, so a non-null cache means no fetch is needed.
        if (cachedPlaylist == null) {
            cachedPlaylist = getVideoPlaylistUseCase.execute(slug)
        }
        return cachedPlaylist as List<VideoDto>
    }

    override fun clear() {
        cachedPlaylist?.toMutableList()?.clear()
        // Dropping the reference makes the next getVideoPlaylist call fetch again.
        cachedPlaylist = null
    }
}
