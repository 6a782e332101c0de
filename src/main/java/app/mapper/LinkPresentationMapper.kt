package app.mapper

import app.content.model.ExtraData
import app.device2.ContentCategories
import com.sydarix.pfu.mobile.service.v2.model.EntityTypology
import com.sydarix.pfu.mobile.service.v2.model.LinkPresentationEntity
import com.sydarix.qub.common.media.dto.LinkPresentationDto
import com.sydarix.qub.common.media.dto.TypologyEnum

/**
 * Returns null unless this is a LINK named after a known category, so callers must handle null.
 */
fun LinkPresentationEntity.toLinkPresentationDto(extraData: ExtraData?): LinkPresentationDto? {

    // Only links named after a known content category are mapped
    return if (typology == EntityTypology.LINK && name?.isNullOrBlank() == false && ContentCategories.getCategories().contains(name)) {
        // linkName is the name already checked above, so it is never null or blank here.
        LinkPresentationDto(
            associatedContentDto = associatedPresentationEntity?.toContentDto(extraData),
            linkName = name,
            typology = typology?.toTypologyEnum() ?: TypologyEnum.UNKNOWN,
        ).apply {
            this@toLinkPresentationDto.copyCommonFields(this, extraData)
        }
    } else {
        null
    }
}
