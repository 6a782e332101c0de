/*
 * Maps an AudioSeasonEntity to an AudioSeasonDto whose episode lists come from the related audios'
 * associated entities, or are empty when either is null, then fills the shared content fields and
 * description.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.AudioSeasonEntity
import com.sydarix.qub.common.media.dto.AudioSeasonDto

fun AudioSeasonEntity.toAudioSeasonDto(extraData: ExtraData): AudioSeasonDto {
    val associatedEntities =
        relatedAudios?.associatedEntities?.toContentListDtos(extraData = extraData)
            ?: emptyList()
    return AudioSeasonDto(
        seasonNumber = seasonNumber,
        episodesLists = associatedEntities
    ).apply {
        this@toAudioSeasonDto.populateContent(this, extraData)
        setDescription(this@toAudioSeasonDto.description)
    }
}
