/*
 * Converts progression bodies into DTOs. The current entity gets UNKNOWN typology, its label, its
 * progress and a video mapped by toVideoDto, which turns episode and season numbers into strings
 * and widens the duration to Long.
 */
package app.mapping

import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.progression.CurrentEntityBody
import com.sydarix.qub.common.progression.VideoPresentationEntity
import com.sydarix.qub.common.progression.dto.CurrentEntityDto

fun CurrentEntityBody.toCurrentEntityDto(): CurrentEntityDto {
    return CurrentEntityDto(typology = TypologyEnum.UNKNOWN).apply {
        setLabel(this@toCurrentEntityDto.label)
        video = this@toCurrentEntityDto.video.toVideoDto()
        progress = this@toCurrentEntityDto.progress
    }
}

fun VideoPresentationEntity.toVideoDto(): VideoDto {
    return VideoDto(
        episodeNumber = this.episodeNumber?.toString(),
        seasonNumber = this.seasonNumber?.toString(),
        duration = this.durationMillis?.toLong()
    ).apply {
        setSlug(this@toVideoDto.slug)
        // A null permission yields an empty group list rather than null.
        permissionGroups = this@toVideoDto.permission?.groups ?: listOf()
    }
}
