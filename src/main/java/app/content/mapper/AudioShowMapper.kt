/*
 * Converts a search-result audio show into an AudioShowDto, returned as the broader ContentDto
 * type. Missing strings become empty and missing permission groups become an empty list. The
 * image, when present, becomes one ORIGINAL-ratio entry; otherwise mainImages is null.
 */
package app.content.mapper

import com.sydarix.pfu.search.model.AudioShow
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.RatioImageDto
import com.sydarix.qub.common.media.dto.library.ContentDto

internal fun AudioShow.toDto(
): ContentDto {
    return AudioShowDto().also {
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
