/*
 * Converts an AudioEntity to an AudioDto, defaulting missing strings to empty and a missing
 * duration to zero, then filling shared content fields, the description and the images.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.AudioEntity
import com.sydarix.qub.common.media.dto.AudioDto

internal fun AudioEntity.toAudioDto(): AudioDto {
  return AudioDto(
    showName = knownEntities?.audioShow?.name.orEmpty(),
    fileUrl = fileUrl.orEmpty(),
    duration = durationMillis ?: 0,
    subTypology = subTypology?.name.orEmpty(),
    externalUrl = externalUrl
  ).also { content ->
    EntityMapper.populateContent(this, content)
    content.setDescription(description)
    // Stays null when the entity has no image, rather than becoming an empty list.
    content.mainImages = image?.toRatioImageDtos()
  }
}
