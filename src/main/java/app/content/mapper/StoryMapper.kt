/*
 * Converts a story into a StoryDto. The subtitle fills strapline, and the update instant is
 * converted to epoch milliseconds. The shared fields get empty-string or empty-list defaults, and
 * a present image becomes one ORIGINAL-ratio entry.
 */
package app.content.mapper

import com.sydarix.pfu.search.model.Story
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.RatioImageDto
import com.sydarix.qub.common.media.dto.StoryDto

internal fun Story.toDto(
): StoryDto {
    // smallHeadline and label both come from name. A missing lastUpdateDate gives 0.
    return StoryDto(
        smallHeadline = this.name.orEmpty(),
        strapline = this.subtitle.orEmpty(),
        lastUpdateDate = this.lastUpdateDate?.toEpochMilli() ?: 0L,
        externalUrl = this.externalUrl
    ).also {
        it.id = this.id.orEmpty()
        it.setSlug(this.slug.orEmpty())
        it.setLabel(this.name.orEmpty())
        it.setSource(this.source.orEmpty())
        it.absoluteUrl = this.absoluteUrl.orEmpty()
        it.permissionGroups = this.permissionGroups ?: emptyList()
        // Looks up the owner by exact constant name. A missing, empty or unrecognised value makes
        // enumValueOf throw, which is caught here, leaving owner null.
        it.owner = try { enumValueOf<ContentOwnerEnum>(this.owner.orEmpty()) } catch (e: IllegalArgumentException) { null }
        it.mainImages = this.image?.let {
            listOf(RatioImageDto(
                    it,
                    AspectRatioIdentifier.ORIGINAL,
            ))
        }
    }
}
