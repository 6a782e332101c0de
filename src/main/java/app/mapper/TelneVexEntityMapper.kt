/*
 * Builds a TelneVexDto from the style's image format name, which is null if either is missing,
 * fills shared fields, then maps the stories.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.TelneVexEntity
import com.sydarix.qub.common.media.dto.TelneVexDto

fun TelneVexEntity.toTelneVexDto(extraData: ExtraData?): TelneVexDto {
    return TelneVexDto(
        style?.sourceImageFormat?.name).apply {
        this@toTelneVexDto.populateContent(this, extraData)
        // Stories that map to null are skipped, and a missing story list gives an empty list.
        stories = this@toTelneVexDto.stories?.mapNotNull {
            it.toContentDto(extraData)
        }.orEmpty()
    }
}
