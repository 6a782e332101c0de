/*
 * Maps a StoryEntity to a StoryDto, rejecting other typologies, resolving the sub-typology,
 * stripping HTML from authoring info and turning authors into display names.
 */
package app.mapper

import app.content.model.ExtraData
import app.time2.asMsNullable
import app.util2.stripHtmlTags
import com.sydarix.pfu.mobile.service.v2.model.Author
import com.sydarix.pfu.mobile.service.v2.model.EntityTypology
import com.sydarix.pfu.mobile.service.v2.model.StoryEntity
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.StorySubTypologyEnum

/**
 * A null list returns null; null authors are dropped, so a list of one author and one null gives
 * one name.
 */
internal fun List<Author?>?.mapAuthors(): List<String>? {
    return this?.mapNotNull { author ->
        author?.toDisplayName()
    }
}

// "firstName lastName", or only the last name when no first name is set
internal fun Author.toDisplayName(): String {
    return if (firstName.isNullOrEmpty()) {
        lastName ?: ""
    } else {
        "$firstName ${lastName ?: ""}"
    }
}

internal fun StoryEntity.toStoryDto(extraData: ExtraData): StoryDto? {
    // Any typology other than STORY yields null, so callers must handle a missing DTO.
    if (typology != EntityTypology.STORY) return null
    // Matched by enum constant name; an unknown or null name falls back to STORY instead of
    // throwing.
    val sste = subTypology?.name?.let {
        runCatching { StorySubTypologyEnum.valueOf(it) }.getOrNull()
    } ?: StorySubTypologyEnum.STORY
    val dto = StoryDto(
        authoringInfo = authoringInfo?.stripHtmlTags(),
        authors = authors.mapAuthors(),
        smallHeadline = smallHeadline ?: "",
        headline = headline ?: "",
        lead = lead ?: "",
        strapline = strapline ?: "",
        subHeadline = subHeadline ?: "",
        webBodyContent = webBodyContent,
        mobileBodyContent = mobileBodyContent,
        lastUpdateDate = asMsNullable(lastUpdateDate?.epochSecond),
        categories = categories,
        subTypology = sste,
        contentUrl = contentUrl,
        externalUrl = externalUrl
    )
    populateContent(dto, extraData)
    // Set after populateContent, so they replace any images it set; a null photo gives null
    // images.
    dto.mainImages = mainPhoto?.toRatioImages()
    dto.subImages = secondaryPhoto?.toRatioImages()
    return dto
}
