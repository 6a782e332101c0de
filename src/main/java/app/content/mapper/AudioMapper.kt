/*
 * Converts a search-result audio item into an AudioDto. Missing text fields become empty strings,
 * a missing duration becomes 0, and missing permission groups become an empty list. A present
 * image becomes a single ORIGINAL-ratio image; otherwise mainImages stays null.
 */
package app.content.mapper

import com.sydarix.pfu.search.model.Audio
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.RatioImageDto

internal fun Audio.toDto(
): AudioDto {
    return AudioDto(
        showName = this.audioShowName.orEmpty(),
        duration = this.duration ?: 0L,
        fileUrl = this.fileUrl.orEmpty(),
    ).also {
        it.id = this.id.orEmpty()
        it.setSlug(this.slug.orEmpty())
        it.setLabel(this.name.orEmpty())
        it.setSource(this.source.orEmpty())
        it.absoluteUrl = this.absoluteUrl.orEmpty()
        it.permissionGroups = this.permissionGroups ?: emptyList()
        it.mainImages = this.image?.let {
            listOf(RatioImageDto(
                    it,
                    AspectRatioIdentifier.ORIGINAL,
            ))
        }
    }
}
