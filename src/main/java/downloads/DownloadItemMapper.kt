/*
 * Contract for mapping a downloaded video to a list card and for summarising total download size.
 */
package downloads

import app.uistate.ItemUiState
import com.brightcove.player.model.Video
import com.sydarix.qub.common.media.dto.library.ContentDto

interface DownloadItemMapper {
    fun toListItem(video: Video, contentDto: ContentDto?): ItemUiState.CardTwoItemUiState
    fun formatTotalSize(videos: List<Video>): String
}
