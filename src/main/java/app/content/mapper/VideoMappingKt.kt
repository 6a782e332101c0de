/*
 * Converts a search-result video into a video DTO, defaulting missing numbers to zero or false and
 * missing strings to empty.
 */
package app.content.mapper

import com.sydarix.pfu.search.model.Video
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.RatioImageDto
import com.sydarix.qub.common.media.dto.VideoDto

fun Video.toVideoDto(): VideoDto =
    VideoDto(episodeNumber = episodeNumber?.toString(), channel = channel.orEmpty(), duration = duration ?: 0L, referenceId = referenceId.orEmpty(), externalUrl = externalUrl, offlineEnabled = offlineEnabled ?: false).also {
        it.id = id.orEmpty()
        it.setSlug(slug.orEmpty())
        it.setLabel(name.orEmpty())
        it.setSource(source.orEmpty())
        // The secondary label takes the parent show's name, not the video's.
        it.setSecondaryLabel(showName.orEmpty())
        it.absoluteUrl = absoluteUrl.orEmpty()
        it.permissionGroups = permissionGroups ?: listOf()
        // A present image becomes a single original-ratio entry; with no image the list stays
        // null, not empty.
        it.mainImages = image?.let { img -> listOf(RatioImageDto(img, AspectRatioIdentifier.ORIGINAL)) }
    }
