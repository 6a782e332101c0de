/*
 * Builds an AudioSeasonDto from the season number and from episode lists taken from the related
 * audios' associated entities, which are empty when any link in that chain is missing, then fills
 * shared content fields and the description.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.AudioSeasonEntity
import com.sydarix.qub.common.media.dto.AudioSeasonDto

internal fun AudioSeasonEntity.toAudioSeasonDto(): AudioSeasonDto {
  return AudioSeasonDto(
    seasonNumber = seasonNumber,
    episodesLists = knownEntities?.relatedAudios?.associatedEntities?.let { EntityMapper.toContentListDtos(it) }.orEmpty(),
  ).also { seasonDto ->
    EntityMapper.populateContent(this, seasonDto)
    seasonDto.setDescription(description)
  }
}
