/*
 * Builds an AudioStreamDto from an audio stream entity, turning null station, broadcaster and
 * mount into empty strings, then populates entity content and main images.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.AudioStreamEntity
import com.sydarix.qub.common.media.dto.AudioStreamDto

fun AudioStreamEntity.toAudioStreamDto(): AudioStreamDto =
    AudioStreamDto("", stationName ?: "", broadcasterKey ?: "", mount ?: "").also {
        EntityMapper.populateContent(this, it)
        it.mainImages = image?.toRatioImageDtos()
    }
