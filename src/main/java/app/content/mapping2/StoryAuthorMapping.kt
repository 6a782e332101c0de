/*
 * Converts story entities into story DTOs and supplies the author-name helpers they use. Non-story
 * typologies are rejected, constructor fields get empty-string defaults, EntityMapper copies
 * shared content, and the image lists are set last.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.Author
import com.sydarix.pfu.content_delivery_service.v1.model.EntityTypology
import com.sydarix.pfu.content_delivery_service.v1.model.StoryEntity
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.StorySubTypologyEnum
import app.time2.asMsNullable
import app.util2.stripHtmlTags

/**
 * A null list returns null, while a list of only null authors returns an empty list.
 */
fun List<Author?>?.authorNames(): List<String>? {
    var out: ArrayList<String>? = null
    if (this != null) {
        out = ArrayList<String>()
        for (it in this) {
            val next = it?.fullName()
            if (next != null) out.add(next)
        }
    }
    return out
}

/**
 * With a non-empty first name the result is first name, a space, then the last name or nothing, so
 * first name A with no last name gives "A "; otherwise it is the last name or empty.
 */
fun Author.fullName(): String {
    return if (!this.firstName.isNullOrEmpty()) this.firstName + " " + (this.lastName ?: "")
    else (this.lastName ?: "")
}

fun StoryEntity.toStoryDto(): StoryDto? {
    // Any other typology yields null instead of a DTO.
    if (this.typology != EntityTypology.STORY) return null
    val entity = this

    val storyDto = StoryDto(
        strapline = entity.strapline ?: "",
        headline = entity.headline ?: "",
        subHeadline = entity.subHeadline ?: "",
        smallHeadline = entity.smallHeadline ?: "",
        lead = entity.lead ?: "",
        webBodyContent = entity.webBodyContent,
        mobileBodyContent = entity.mobileBodyContent,
        lastUpdateDate = asMsNullable(entity.lastUpdateDate?.epochSecond),
        authoringInfo = entity.authoringInfo?.stripHtmlTags(),
        authors = entity.authors.authorNames(),
        categories = entity.categories,
        subTypology = entity.subTypology?.let {
            // Sub-typology is matched by constant name and falls back to STORY when it is null or
            // unmatched.
            StorySubTypologyEnum.values().find { sub -> sub.name == it.name }
        } ?: StorySubTypologyEnum.STORY,
        contentUrl = entity.contentUrl,
        externalUrl = entity.externalUrl,
    )
    EntityMapper.populateContent(entity, storyDto)
    // Images are assigned after populateContent, so these values replace any images that call may
    // have set.
    storyDto.mainImages = entity.mainPhoto?.toRatioImageDtos()
    storyDto.subImages = entity.secondaryPhoto?.toRatioImageDtos()
    return storyDto
}
