/*
 * Converts a search-result channel into a ChannelDto. Missing strings become empty and missing
 * permission groups become an empty list. A present image turns into a single ORIGINAL-ratio
 * entry.
 */
package app.content.mapper

import com.sydarix.pfu.search.model.Channel
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.ChannelDto
import com.sydarix.qub.common.media.dto.RatioImageDto

internal fun Channel.toDto(
): ChannelDto {
    return ChannelDto().also {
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
