/*
 * Builds a StoryDto only for entities typed as STORY and returns null for any other typology.
 * Missing text fields become empty strings, the last update date's epoch seconds go through
 * asMsNullable, and common fields are copied onto the DTO after it is built.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.EntityTypology
import com.sydarix.pfu.mobile.service.v2.model.StoryPresentationEntity
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.StorySubTypologyEnum
import app.content.model.ExtraData
import app.time2.asMsNullable

fun StoryPresentationEntity.toStoryDto(extraData: ExtraData?): StoryDto? {
    if (this.typology != EntityTypology.STORY) return null

    return StoryDto(
        strapline = this.secondaryLabel.orEmpty(),
        headline = this.headline.orEmpty(),
        smallHeadline = this.label.orEmpty(),
        lastUpdateDate = asMsNullable(this.lastUpdateDate?.epochSecond),
        subTypology = this.subTypology?.name?.let {
            // The sub-typology is matched to the DTO enum by constant name. A missing
            // sub-typology, or a name with no matching constant, falls back to STORY.
            StorySubTypologyEnum.entries.firstOrNull { typology ->
                typology.name == it
            }
        } ?: StorySubTypologyEnum.STORY,
        externalUrl = this.externalUrl,
        categories = this.categories,
        hasMainVideo = this.hasMainVideo,
    ).also {
        this.copyCommonFields(
            it,
            extraData,
        )
    }
}
