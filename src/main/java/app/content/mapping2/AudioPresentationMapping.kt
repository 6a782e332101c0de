/*
 * Maps audio presentation entities to AudioDto, using the secondary label as the show name and
 * letting fillPresentationContent fill the presentation fields.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.AudioPresentationEntity
import com.sydarix.qub.common.media.dto.AudioDto

internal fun AudioPresentationEntity.toPresentationAudioDto(): AudioDto {
  return AudioDto(
    showName = secondaryLabel.orEmpty(),
    fileUrl = fileUrl.orEmpty(),
    duration = durationMillis ?: 0,
    subTypology = subTypology?.name.orEmpty(),
    externalUrl = externalUrl,
  ).also { presentationAudio ->
    fillPresentationContent(presentationAudio)
  }
}

/**
 * Builds a new list in input order with one DTO per entity, so an empty input gives an empty list.
 */
internal fun List<AudioPresentationEntity>.toPresentationAudioDtos(): List<AudioDto> {
  val audioDtos = mutableListOf<AudioDto>()
  forEach {
    audioDtos.add(it.toPresentationAudioDto())
  }
  return audioDtos
}
