/*
 * Converts a SourceReference to a SourceReferenceDto with null text fields as empty strings; a
 * null typology or conversion result defaults to FEED.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.SourceReference
import com.sydarix.qub.common.media.dto.SourceReferenceDto
import com.sydarix.qub.common.media.dto.TypologyEnum

internal fun SourceReference.toSourceReferenceDto(): SourceReferenceDto {
    return SourceReferenceDto(
        id = id?.toString() ?: "",
        name = name ?: "",
        code = code ?: "",
        typology = typology?.toTypologyEnum() ?: TypologyEnum.FEED,
        slug = slug ?: ""
    )
}
