/*
 * Builds a RadioBlockDto from a radio block entity's known uncut audio and segments, both null
 * when those known entities are missing. Entity content is populated first, so the label from
 * name, the audio show description and the audio show image replace any values populateContent set
 * for those fields. A missing name or description becomes an empty string.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.RadioBlockEntity
import com.sydarix.qub.common.media.dto.RadioBlockDto

fun RadioBlockEntity.toRadioBlockDto(): RadioBlockDto {
    return RadioBlockDto(knownEntities?.uncutAudio?.toPresentationAudioDto(),
                         knownEntities?.segments?.toPresentationAudioDtos()).also {
        EntityMapper.populateContent(this, it)
        it.setLabel(name ?: "")
        it.setDescription(knownEntities?.audioShow?.description ?: "")
        it.mainImages = knownEntities?.audioShow?.image?.toRatioImageDtos()
    }
}
