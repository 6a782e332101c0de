/*
 * Maps a presentation entity to a TelneVexDto. Unlike the entity mapper, it turns a missing image
 * format into an empty string rather than null.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.TelneVexPresentationEntity
import com.sydarix.qub.common.media.dto.TelneVexDto

fun TelneVexPresentationEntity.toTelneVexDto(extraData: ExtraData?): TelneVexDto {
    return TelneVexDto(sourceImageFormat?.name.orEmpty()).apply {
        this@toTelneVexDto.copyCommonFields(this, extraData)
    }
}
