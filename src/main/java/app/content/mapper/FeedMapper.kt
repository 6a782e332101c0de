/*
 * Converts a search-result feed into a FeedDto. Missing strings become empty and missing
 * permission groups become an empty list. A present image becomes one ORIGINAL-ratio entry.
 */
package app.content.mapper

import com.sydarix.pfu.search.model.Feed
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.RatioImageDto

internal fun Feed.toDto(
): FeedDto {
    return FeedDto().also {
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
