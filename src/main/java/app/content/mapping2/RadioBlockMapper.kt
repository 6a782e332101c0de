/*
 * Maps a radio block presentation entity to a DTO, converting the uncut audio and its segments
 * when present.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.RadioBlockPresentationEntity
import com.sydarix.qub.common.media.dto.RadioBlockDto

fun RadioBlockPresentationEntity.toRadioBlockDto(): RadioBlockDto {
    val radioBlockPresentationEntity = this
    val uncutAudio = radioBlockPresentationEntity.uncutAudio
    val segments = radioBlockPresentationEntity.segments

    val dto = RadioBlockDto(
        uncutAudio = uncutAudio?.toPresentationAudioDto(),
        segments = segments?.toPresentationAudioDtos(),
    )
    radioBlockPresentationEntity.fillPresentationContent(dto)
    // Set after fillPresentationContent so it replaces any description that call set; the fallback
    // order is the block's description, then the uncut audio's, then empty.
    dto.setDescription(radioBlockPresentationEntity.description ?: (uncutAudio?.description ?: ""))
    return dto
}
