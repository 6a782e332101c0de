/*
 * Builds a RadioBlockDto from a RadioBlockPresentationEntity, mapping its audio with extraData,
 * then calling copyCommonFields.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.RadioBlockPresentationEntity
import com.sydarix.qub.common.media.dto.RadioBlockDto

internal fun RadioBlockPresentationEntity.toRadioBlockPresentationDto(extraData: ExtraData?): RadioBlockDto {
    val dto = RadioBlockDto(
        uncutAudio = uncutAudio?.toAudioDto(extraData),
        segments = segments?.toAudioDtos(extraData)
    )
    copyCommonFields(dto, extraData)
    // Falls back to the uncut audio's description, then to an empty string, and is set after
    // copyCommonFields so this value wins.
    dto.setDescription(description ?: uncutAudio?.description ?: "")
    return dto
}
