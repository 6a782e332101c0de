package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.AudioShowEntity
import com.sydarix.qub.common.media.dto.AudioShowDto

internal fun AudioShowEntity.toAudioShowDto(): AudioShowDto {
  // A missing id becomes an empty string here, but toContentListDtos below receives null in that
  // case.
  val audioShowId = id?.toString().orEmpty()
  // Seasons and advertisement stay null when the entity lacks them.
  return AudioShowDto(
    seasons = knownEntities?.seasons?.toContentList(audioShowId),
    advertisement = advertisement?.toAdContentListDto(),
    externalUrl = externalUrl,
    subTypology = subTypology?.value
  ).also {
    fillBaseContent(it)
    it.setLabel(name.orEmpty())
    it.next = next
    it.setDescription(description)
    it.mainImages = image?.toRatioImageDtos()
  }.apply {
    // The labelled this refers to the entity, because inside apply this is the DTO; the associated
    // lists are empty when there are no related audios.
    associatedEntities = this@toAudioShowDto.knownEntities?.relatedAudios?.associatedEntities
      ?.let { EntityMapper.toContentListDtos(it, this@toAudioShowDto.id?.toString()) }.orEmpty()
  }
}
