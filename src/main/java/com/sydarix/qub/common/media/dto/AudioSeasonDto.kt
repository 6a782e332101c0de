/*
 * A season of audio episodes: seasonNumber and episodesLists go straight to SeasonDto, the slug is
 * always empty, and equality and hashing use contentId only instead of the data-class versions,
 * which would compare seasonNumber and episodesLists.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.content.model.SeasonDto
import com.sydarix.qub.common.media.dto.library.ContentListDto

@Keep
data class AudioSeasonDto(
    override val seasonNumber: Long? = null,
    override val episodesLists: List<ContentListDto>,
    override val typology: TypologyEnum = TypologyEnum.AUDIO_SEASON
) : SeasonDto(seasonNumber, episodesLists) {


    override var parentAlias: String? = ""

    override val contentSlug: String get() {
        return ""
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is AudioSeasonDto -> {
                contentId == other.contentId
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return contentId.hashCode()
    }
}
