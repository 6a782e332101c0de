/*
 * Builds a story DTO from a story presentation entity, returning null for any typology other than
 * STORY. The secondary label becomes the strapline and the label becomes the small headline, and
 * fillPresentationContent supplies the common fields.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.EntityTypology
import com.sydarix.pfu.content_delivery_service.v1.model.StoryPresentationEntity
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.StorySubTypologyEnum
import app.time2.asMsNullable

fun StoryPresentationEntity.toStoryDto(): StoryDto? {
    if (this.typology != EntityTypology.STORY) return null
    val entity = this

    val storyDto = StoryDto(
        strapline = entity.secondaryLabel ?: "",
        headline = entity.headline ?: "",
        smallHeadline = entity.label ?: "",
        lastUpdateDate = asMsNullable(entity.lastUpdateDate?.epochSecond),
        subTypology = entity.subTypology?.let {
            // A null or unmatched sub-typology falls back to STORY.
            StorySubTypologyEnum.values().find { sub -> sub.name == it.name }
        } ?: StorySubTypologyEnum.STORY,
        externalUrl = entity.externalUrl,
        categories = entity.categories,
        hasMainVideo = entity.hasMainVideo,
    )
    entity.fillPresentationContent(storyDto)
    return storyDto
}
