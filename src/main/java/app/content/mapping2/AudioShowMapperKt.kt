/*
 * Converts an audio show presentation entity into an AudioShowDto holding its external URL, then
 * fills the shared presentation fields.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.AudioShowPresentationEntity
import com.sydarix.qub.common.media.dto.AudioShowDto

fun AudioShowPresentationEntity.toAudioShowDto(): AudioShowDto =
    AudioShowDto(externalUrl = externalUrl).also { fillPresentationContent(it) }
