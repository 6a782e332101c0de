/*
 * Maps the video, show, season and stream entity kinds to their video DTOs. Each mapper builds the
 * DTO from the entity's own fields and its knownEntities references, then calls
 * EntityMapper.populateContent, then sets description, images or ad entries. Nested lists go back
 * through EntityMapper.toContentListDtos, so the two objects call each other recursively.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.VideoEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoSeasonEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoShowEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoStreamEntity
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoParentSubTypologyEnum
import com.sydarix.qub.common.media.dto.VideoSeasonDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.VideoSubTypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto

object VideoDtoMapper {

    fun toVideoContent(entity: VideoEntity): ContentDto {
        var dto = VideoDto(
            episodeNumber = entity.episodeNumber,
            seasonNumber = entity.seasonNumber?.toString() ?: "",
            channel = entity.knownEntities?.channel?.name ?: "",
            parentalRating = entity.parentalRating?.value,
            videoParentDto = entity.knownEntities?.videoShow?.let { toVideoParentDto(it) },
            referenceId = entity.referenceId ?: "",
            duration = entity.durationMillis ?: 0,
            subTypologyEnum = try {
                // valueOf throws IllegalArgumentException for any name without an exact match,
                // including the empty string used when subTypology is null. That case falls back
                // to UNKNOWN instead of failing the whole mapping.
                VideoSubTypologyEnum.valueOf(entity.subTypology?.name ?: "")
            } catch (e: IllegalArgumentException) {
                VideoSubTypologyEnum.UNKNOWN
            },
            nextVideo = entity.knownEntities?.nextVideo?.toVideoDto(),
            channelLogoUrl = entity.knownEntities?.channel?.logo?.url ?: "",
            vamContext = entity.vamContext?.filterValues { it != null} ?: mapOf(),
            genre = entity.genre,
            assetId = entity.assetId,
            releaseYear = entity.releaseYear ?: "",
            externalUrl = entity.externalUrl,
            shouldShowAds = entity.advertisement != null,
            offlineEnabled = entity.offlineEnabled ?: false,
            stc = entity.stc ?: false,
            videoId = entity.videoId
        )
        // This must run before the ad append below, because populateContent replaces
        // associatedEntities and would discard an ad added earlier.
        EntityMapper.populateContent(entity, dto)
        dto.setDescription(entity.longDescription)
        dto.mainImages = entity.thumbnailImage?.toRatioImageDtos()
        if(entity.advertisement != null) {
            // Example: two associated lists plus an advertisement give three entries, with the ad
            // last.
            dto.associatedEntities = dto.associatedEntities.orEmpty() + entity.advertisement.toAdContentListDto()
        }

        return dto
    }

    /**
     * Season and related-video lists are keyed by the show id, or an empty string when the id is
     * missing. Related entities are mapped with no parent alias. The advertisement goes into its
     * own field rather than into associatedEntities.
     */
    fun toVideoParentDto(entity: VideoShowEntity): VideoParentDto {
        val dto = VideoParentDto(
            channel = entity.knownEntities?.channel?.name,
            genres = entity.genres?.toList(),
            castDetailsDto = entity.cast?.toCastDetailsDto(),
            parentalRating = entity.parentalRating?.value,
            seasons = entity.knownEntities?.seasons?.toContentList(entity.id?.toString() ?: ""),
            channelLogoUrl = entity.knownEntities?.channel?.logo?.url ?: "",
            duration = entity.duration,
            releaseYear = entity.releaseYear,
            showCaseImage = entity.showCaseImage?.toRatioImageDtos(),
            relatedContents = entity.knownEntities?.relatedVideos?.toContentList(entity.id?.toString() ?: ""),
            relatedEntities = entity.knownEntities?.relatedEntities?.let {
                EntityMapper.toContentListDtos(it)
            },
            advertisement = entity.advertisement?.toAdContentListDto(),
            subTypology = try {
                // Unknown or missing subtypology falls back to UNKNOWN, as in toVideoContent.
                VideoParentSubTypologyEnum.valueOf(entity.subTypology?.name ?: "")
            } catch (e: IllegalArgumentException) {
                VideoParentSubTypologyEnum.UNKNOWN
            },
            mainVideo = entity.knownEntities?.mainVideo?.toVideoDto(),
            externalUrl = entity.externalUrl,
            stc = entity.stc ?: false
        )
        EntityMapper.populateContent(entity, dto)
        dto.mainImages = entity.image?.toRatioImageDtos()
        dto.setDescription(entity.description)
        return dto
    }

    /**
     * Episode lists come from the associated entities of the related-videos reference. Any missing
     * link in that chain gives an empty list.
     */
    fun toVideoSeasonDto(entity: VideoSeasonEntity): VideoSeasonDto {
        val seasonDto = VideoSeasonDto(
            seasonNumber = entity.seasonNumber,
            episodesLists = entity.knownEntities?.relatedVideos?.associatedEntities?.let {
                EntityMapper.toContentListDtos(it)
            } ?: listOf()
        )
        EntityMapper.populateContent(entity, seasonDto)
        return seasonDto
    }

    /**
     * Unlike toVideoContent, vamContext is passed through without dropping null values.
     */
    fun toVideoStreamDto(entity: VideoStreamEntity): VideoStreamDto {
        val videoStream = VideoStreamDto(
            channel = entity.knownEntities?.channel?.name ?: "",
            channelSource = entity.knownEntities?.channel?.source ?: "",
            referenceId = entity.referenceId ?: "",
            channelLogoUrl = entity.knownEntities?.channel?.logo?.url ?: "",
            channelWhiteLogo = entity.knownEntities?.channel?.whiteLogo?.toRatioImageDto(),
            vamContext = entity.vamContext ?: mapOf(),
            daiAssetKey = entity.daiAssetKey,
            shouldShowAds = entity.advertisement != null,
            scheduleItems = entity.schedule?.toScheduleContentDtos(),
            genre = entity.genre ?: ""
        )
        EntityMapper.populateContent(entity, videoStream)
        videoStream.mainImages = entity.image?.toRatioImageDtos()
        // This follows populateContent for the same reason as in toVideoContent: that call would
        // otherwise replace the list and drop the appended ad.
        if(entity.advertisement != null) {
            videoStream.associatedEntities = videoStream.associatedEntities.orEmpty() + entity.advertisement.toAdContentListDto()
        }
        return videoStream
    }
}
