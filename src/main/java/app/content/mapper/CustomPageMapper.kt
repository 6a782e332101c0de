/*
 * Converts a custom page into a CustomPageDto. The page id fills both customId and id, and
 * externalUrl is passed through even when null. The other strings, permission groups and image get
 * the same empty or null defaults used by the other mappers.
 */
package app.content.mapper

import com.sydarix.pfu.search.model.CustomPage
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.RatioImageDto

internal fun CustomPage.toDto(
): CustomPageDto {
    return CustomPageDto(
        customId = this.id.orEmpty(),
        externalUrl = this.externalUrl,
    ).also {
        it.id = this.id.orEmpty()
        it.setSlug(this.slug.orEmpty())
        it.setLabel(this.name.orEmpty())
        it.setSource(this.source.orEmpty())
        it.setDescription(this.description.orEmpty())
        it.absoluteUrl = this.absoluteUrl.orEmpty()
        it.permissionGroups = this.permissionGroups ?: emptyList()
        // Matches the owner by exact constant name. A missing, empty or unknown string makes
        // enumValueOf throw, which is caught here, so owner becomes null rather than failing the
        // whole mapping.
        it.owner = try { enumValueOf<ContentOwnerEnum>(this.owner.orEmpty()) } catch (e: IllegalArgumentException) { null }
        it.mainImages = this.image?.let {
            listOf(RatioImageDto(
                    it,
                    AspectRatioIdentifier.ORIGINAL,
            ))
        }
    }
}
