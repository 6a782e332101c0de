/*
 * Converts a RadioBlockEntity to a RadioBlockDto, mapping uncut audio and segments with the same
 * extraData before populateContent.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.RadioBlockEntity
import com.sydarix.qub.common.media.dto.RadioBlockDto

internal fun RadioBlockEntity.toRadioBlockDto(extraData: ExtraData): RadioBlockDto {
    val dto = RadioBlockDto(
        uncutAudio = uncutAudio?.toAudioDto(extraData),
        segments = segments?.toAudioDtos(extraData)
    )
    populateContent(dto, extraData)
    // Runs after populateContent, so these values replace any label, description or images it set.
    dto.setLabel(name ?: "")
    dto.setDescription(audioShow?.description ?: "")
    dto.mainImages = audioShow?.image?.toRatioImages()
    return dto
}
