/*
 * Season content with a number and episode lists; hasEpisodes checks those lists for usable
 * episodes.
 */
package app.content.model

import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto

abstract class SeasonDto(
    open val seasonNumber: Long?,
    open val episodesLists: List<ContentListDto>,
) : ContentDto() {
    /**
     * False for an empty episodesLists; true once one list is non-empty, is not UNKNOWN, and holds
     * at least one item that is not UNKNOWN.
     */
    fun hasEpisodes(): Boolean = episodesLists
        .any { list ->
            list.contents.isNotEmpty() && list.typology != TypologyEnum.UNKNOWN &&
                list.contents.any { it.typology != TypologyEnum.UNKNOWN }
        }
}
