/*
 * Converts a channel entity into a channel details DTO: the video stream and header image URL are
 * built first, then shared content fields and the description are copied onto it.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.ChannelEntity
import com.sydarix.qub.common.media.dto.ChannelDetailsDto

fun ChannelEntity.toChannelDetailsDto(): ChannelDetailsDto {
    val channelEntity = this
    val dto = ChannelDetailsDto(
        videoStream = channelEntity.knownEntities?.videoStream?.let { VideoDtoMapper.toVideoStreamDto(it) },
        headerImageUrl = channelEntity.headerImage?.toRatioImageDto()?.url ?: "",
    )
    EntityMapper.populateContent(channelEntity, dto)
    dto.setDescription(channelEntity.description)
    return dto
}
