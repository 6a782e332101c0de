package app.content.mapper

import com.sydarix.pfu.search.model.Story
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.RatioImageDto
import com.sydarix.qub.common.media.dto.StoryDto

internal fun Story.toDto(
): StoryDto {
    // submitterName and label both come from name. A missing lastUpdateDate gives updatedOn 0.
    return StoryDto(
        submitterName = this.name.orEmpty(),
        text = this.subtitle.orEmpty(),
        updatedOn = this.lastUpdateDate?.toMillis() ?: 0L,
        externalUrl = this.externalUrl
    ).also {
        it.id = this.id.orEmpty()
        it.slug = this.slug.orEmpty()
        it.label = this.name.orEmpty()
        it.source = this.source.orEmpty()
        it.absoluteUrl = this.absoluteUrl.orEmpty()
        it.permissionGroups = this.permissionGroups ?: emptyList()
        // An absent or unrecognised owner becomes null instead of throwing.
        it.owner = try { enumValueOf<ContentOwnerEnum>(this.owner.orEmpty()) } catch (e: IllegalArgumentException) { null }
        it.mainImages = this.image?.let {
            listOf(RatioImageDto(
                    it,
                    AspectRatioIdentifier.ORIGINAL,
            ))
        }
    }
}
