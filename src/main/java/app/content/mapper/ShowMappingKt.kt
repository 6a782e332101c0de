/*
 * Converts a search-result show into a video parent DTO. Constructor fields are filled first, then
 * base properties are set in the also block, with null strings turned into empty ones.
 */
package app.content.mapper

import com.sydarix.pfu.search.model.VideoShow
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.RatioImageDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoParentSubTypologyEnum

fun VideoShow.toVideoParentDto(): VideoParentDto =
    VideoParentDto(
        channel = channel.orEmpty(),
        subTypology = try {
            // Any subtypology string that matches no enum constant name exactly falls back to
            // UNKNOWN instead of failing the mapping.
            enumValueOf<VideoParentSubTypologyEnum>(subTypology)
        } catch (e: IllegalArgumentException) {
            VideoParentSubTypologyEnum.UNKNOWN
        },
        externalUrl = externalUrl
    ).also {
        it.id = id.orEmpty()
        it.setSlug(slug.orEmpty())
        it.setLabel(name.orEmpty())
        it.setSource(source.orEmpty())
        it.setSecondaryLabel(name.orEmpty())
        it.absoluteUrl = absoluteUrl.orEmpty()
        it.permissionGroups = permissionGroups ?: listOf()
        it.mainImages = image?.let { img -> listOf(RatioImageDto(img, AspectRatioIdentifier.ORIGINAL)) }
    }
