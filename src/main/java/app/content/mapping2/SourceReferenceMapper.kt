/*
 * Maps a source reference to its DTO, replacing each null string with an empty one; a missing
 * typology defaults to FEED, not the UNKNOWN default used by the other mappings.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.SourceReference
import com.sydarix.qub.common.media.dto.SourceReferenceDto
import com.sydarix.qub.common.media.dto.TypologyEnum

fun SourceReference.toSourceReferenceDto(): SourceReferenceDto? {
    return SourceReferenceDto(
        id = this.id?.toString() ?: "",
        name = this.name ?: "",
        code = this.code ?: "",
        typology = this.typology?.toTypologyEnum() ?: TypologyEnum.FEED,
        slug = this.slug ?: "",
    )
}
