package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.AudioEntity
import com.sydarix.qub.common.media.dto.AudioDto

internal fun AudioEntity.toAudioDto(): AudioDto {
  return AudioDto(
    audioShowName = knownEntities?.audioShow?.name.orEmpty(),
    audioUrl = fileUrl.orEmpty(),
    duration = durationMillis ?: 0,
    showTitle = subTypology?.name.orEmpty(),
    externalCode = externalUrl
  ).also { content ->
    populateContent(content)
    // Assigned after populateContent, so these override any description or images it set.
    content.description = description
    content.mainImages = image?.toRatioImageDtos()
  }
}
