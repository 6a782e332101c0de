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
            parent = entity.knownEntities?.videoShow?.let { toVideoParentDto(it) },
            externalId = entity.referenceId ?: "",
            duration = entity.durationMillis ?: 0,
            videoTypology = try {
                // A null subtypology becomes "", which valueOf rejects just like any name missing
                // from VideoSubTypologyEnum, so both fall back to UNKNOWN.
                VideoSubTypologyEnum.valueOf(entity.subTypology?.name ?: "")
            } catch (e: IllegalArgumentException) {
                VideoSubTypologyEnum.UNKNOWN
            },
            nextVideo = entity.knownEntities?.nextVideo?.let { toVideoDto(it) },
            logo = entity.knownEntities?.channel?.logo?.url ?: "",
            vamContextFields = entity.vamContext?.filterValues { it != null} ?: mapOf(),
            genre = entity.genre,
            assetId = entity.assetId,
            releaseYear = entity.releaseYear ?: "",
            windowLink = entity.externalUrl,
            hasAd = entity.advertisement != null,
            isOfflineAvailable = entity.offlineEnabled ?: false,
            splitAdsDai = entity.stc ?: false,
            videoId = entity.videoId
        )
        // populateContent replaces label, seoTitle, next and associatedEntities, so anything set
        // before this call on those fields is lost.
        EntityMapper.populateContent(entity, dto)
        // Assigned after populateContent so the long description and thumbnail win over anything
        // that call writes.
        dto.description = entity.longDescription
        dto.mainImages = entity.thumbnailImage?.let { toRatioImageDtos(it) }
        // The advertisement is appended after populateContent has rebuilt associatedEntities, so
        // it always ends up as the last entry.
        if(entity.advertisement != null) {
            dto.associatedEntities = dto.associatedEntities.orEmpty() + toContentListDto(entity.advertisement)
        }

        return dto
    }

    /**
     * Seasons and related videos are tagged with the show id as their source, or with "" when the
     * show has no id.
     */
    fun toVideoParentDto(entity: VideoShowEntity): VideoParentDto {
        val dto = VideoParentDto(
            channel = entity.knownEntities?.channel?.name,
            genre = entity.genres?.toList(),
            cast = entity.cast?.let { toCastDetailsDto(it) },
            parentalRating = entity.parentalRating?.value,
            seasons = entity.knownEntities?.seasons?.let { toContentList(it, entity.id?.toString() ?: "") },
            logo = entity.knownEntities?.channel?.logo?.url ?: "",
            duration = entity.duration,
            releaseYear = entity.releaseYear,
            detailsImages = entity.showCaseImage?.let { toRatioImageDtos(it)},
            relatedVideos = entity.knownEntities?.relatedVideos?.let {
                toContentList(it, entity.id?.toString() ?: "")
            },
            relatedEntities = entity.knownEntities?.relatedEntities?.let {
                EntityMapper.toContentListDtos(it)
            },
            advertisement = entity.advertisement?.let { toContentListDto(it) },
            subTypology = try {
                // Same fallback as the video subtypology: a null or unrecognized name maps to
                // UNKNOWN.
                VideoParentSubTypologyEnum.valueOf(entity.subTypology?.name ?: "")
            } catch (e: IllegalArgumentException) {
                VideoParentSubTypologyEnum.UNKNOWN
            },
            mainVideo = entity.knownEntities?.mainVideo?.let { toVideoDto(it) },
            windowLink = entity.externalUrl,
            isSTC = entity.stc ?: false
        )
        EntityMapper.populateContent(entity, dto)
        // A show uses image for its main images and showCaseImage for its detail images, unlike a
        // video, which uses thumbnailImage.
        dto.mainImages = entity.image?.let { toRatioImageDtos(it)}
        dto.description = entity.description
        return dto
    }

    fun toVideoSeasonDto(entity: VideoSeasonEntity): VideoSeasonDto {
        val seasonDto = VideoSeasonDto(
            seasonNumber = entity.seasonNumber,
            videos = entity.knownEntities?.relatedVideos?.associatedEntities?.let {
                EntityMapper.toContentListDtos(it)
            } ?: listOf()
        )
        EntityMapper.populateContent(entity, seasonDto)
        return seasonDto
    }

    /**
     * Unlike toVideoContent, null values in vamContext are kept here.
     */
    fun toVideoStreamDto(entity: VideoStreamEntity): VideoStreamDto {
        val videoStream = VideoStreamDto(
            channel = entity.knownEntities?.channel?.name ?: "",
            categoryTitle = entity.knownEntities?.channel?.source ?: "",
            externalId = entity.referenceId ?: "",
            logo = entity.knownEntities?.channel?.logo?.url ?: "",
            logoWhite = entity.knownEntities?.channel?.whiteLogo?.let { toRatioImageDto(it) },
            vamContextFields = entity.vamContext ?: mapOf(),
            daiAssetKey = entity.daiAssetKey,
            hasAd = entity.advertisement != null,
            schedule = entity.schedule?.let { toScheduleContentDtos(it) },
            genre = entity.genre ?: ""
        )
        EntityMapper.populateContent(entity, videoStream)
        videoStream.mainImages = entity.image?.let { toRatioImageDtos(it)}
        // Appended after populateContent so the advertisement is not overwritten and sits last.
        if(entity.advertisement != null) {
            videoStream.associatedEntities = videoStream.associatedEntities.orEmpty() + toContentListDto(entity.advertisement)
        }
        return videoStream
    }
}
