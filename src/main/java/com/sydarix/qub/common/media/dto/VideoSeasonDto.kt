/*
 * Holds a season number and its episode lists as a SeasonDto with the typology fixed by default to
 * VIDEO_SEASON. The inherited id serves as contentId, and equality and hashing use only that id,
 * so two seasons with the same id but different episode lists compare equal.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.content.model.SeasonDto
import com.sydarix.qub.common.media.dto.library.ContentListDto

@Keep
data class VideoSeasonDto(
    override val seasonNumber: Long? = null,
    override val episodesLists: List<ContentListDto>,
    override val typology: TypologyEnum = TypologyEnum.VIDEO_SEASON
) : SeasonDto(seasonNumber = seasonNumber, episodesLists = episodesLists) {

    /**
     * Starts as an empty string rather than null; it can be reassigned after construction.
     */
    override var parentAlias: String? = ""

    override val contentId: String
        get() = this.id
    /**
     * Always empty here, whatever the season holds.
     */
    override val contentSlug: String
        get() = ""

    override fun equals(other: Any?): Boolean {
        when (other) {
            !is VideoSeasonDto -> return false
        }
        if (contentId != other.contentId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return contentId.hashCode()
    }
}
