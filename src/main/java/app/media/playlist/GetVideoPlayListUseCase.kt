/*
 * Builds a continuous-play video queue for a slug. It loads entity details, and only when the
 * result succeeds, is a content list and has continuous listening enabled, it keeps the permitted
 * videos. It then chains each one to the next through nextVideo.
 */
package app.media.playlist

import app.permission.PermissionChecker
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import usecase.GetEntityDetailsWithProgressionUseCase
import usecase.VideoPlaylistUseCase

class GetVideoPlayListUseCase(private val permissionService: PermissionChecker,
                              private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase
) : VideoPlaylistUseCase {

    /**
     * Every failure, wrong type or disabled flag yields an empty list rather than null.
     */
    override suspend fun execute(slug: String): List<VideoDto> {
        val playlist = arrayListOf<VideoDto>()
        val commonResult = getEntityDetailsWithProgressionUseCase.execute<com.sydarix.qub.common.media.dto.library.ContentDto>(slug)

        if (commonResult?.status == Status.SUCCESS) {
            (commonResult.data as? ContentListDto)?.let {
                if (it.isContinuousListeningEnabled == true) {
                    // Only VideoDto entries whose permission groups the checker grants take part,
                    // so locked videos are skipped in the chain.
                    val videos = it.contents?.filterIsInstance<VideoDto>()
                        ?.filter { permissionService.isGranted(it.permissionGroups) }
                    videos?.let {
                        val videoCount = videos.size
                        videos.forEachIndexed() { index, video ->
                            if (videoCount > 1 && index < videoCount - 1) { // Do not add the last video as the next one and skip the last video
                                videos[index + 1].let { nextVideo ->
                                    video.nextVideo = nextVideo
                                }
                                playlist.add(video)
                            }
                        }

                    }
                }
            }
        }
        return playlist
    }
}
