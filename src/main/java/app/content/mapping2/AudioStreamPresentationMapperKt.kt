/*
 * Maps an audio stream presentation entity to the same AudioStreamDto type used for plain streams,
 * turning null label and station fields into empty strings before filling presentation fields.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.AudioStreamPresentationEntity
import com.sydarix.qub.common.media.dto.AudioStreamDto

fun AudioStreamPresentationEntity.toAudioStreamPresentationDto(): AudioStreamDto =
    AudioStreamDto(secondaryLabel ?: "", stationName ?: "", broadcasterKey ?: "", mount ?: "").also {
        fillPresentationContent(it)
    }
