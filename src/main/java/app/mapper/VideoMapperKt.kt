/*
 * Converts video entities into media DTOs: single videos, parents and shows, seasons, live streams
 * and cast details. Each mapper fills the DTO constructor with null-safe defaults. Inside apply it
 * then calls populateContent with the same ExtraData, so nested trailers, main videos, seasons and
 * related lists all share that context. Parent and show entities both map to VideoParentDto under
 * identical field rules. Sub-typology names are matched to DTO enums with valueOf, and null or
 * unmatched names become UNKNOWN.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.CastDetailsEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoParentEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoSeasonEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoShowEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoStreamEntity
import com.sydarix.qub.common.media.dto.CastDetailsDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoParentSubTypologyEnum
import com.sydarix.qub.common.media.dto.VideoSeasonDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.VideoSubTypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * Missing fields become empty strings, false or zero, and vamContext drops entries with null
 * values. When both videoShow and videoParent are present, the show wins. For example, a null
 * seasonNumber becomes "", while seasonNumber 2 becomes "2".
 */
fun VideoEntity.toContentDto(
    extraData: ExtraData,
): ContentDto {
    return VideoDto(
        episodeNumber = episodeNumber,
        seasonNumber = this.seasonNumber?.toString() ?: "",
        channel = channel?.name ?: "",
        parentalRating = parentalRating?.value,
        videoParentDto = this.videoShow?.toVideoShowDto(extraData) ?: this.videoParent?.toVideoParentDto(extraData),
        referenceId = referenceId ?: "",
        // Names without a matching enum constant fall back to UNKNOWN
        subTypologyEnum = (
            try {
                // A null sub-typology turns into the empty string, which names no enum constant,
                // so it ends up as UNKNOWN just like an unknown name.
                VideoSubTypologyEnum.valueOf(this.subTypology?.name ?: "")
            } catch (e: IllegalArgumentException) {
                null
            }
            ) ?: VideoSubTypologyEnum.UNKNOWN,
        nextVideo = nextVideo?.toVideoDto(extraData),
        channelLogoUrl = channel?.logo?.url ?: "",
        vamContext = vamContext?.filterValues { it != null } ?: emptyMap(),
        genre = this.genre,
        externalUrl = this.externalUrl,
        shouldShowAds = advertisement != null,
        offlineEnabled = this.offlineEnabled ?: false,
        releaseYear = this.releaseYear ?: "",
        stc = stc ?: false,
        assetId = this.assetId,
        videoId = this.videoId,
        duration = durationMillis ?: 0L
    ).apply {
        // This runs before the lines below, so the description, images and advertisement set next
        // are applied on top of the common content fields.
        populateContent(this, extraData)
        setDescription(longDescription)
        mainImages = thumbnailImage?.toRatioImages()
        // An advertisement sets shouldShowAds in the constructor and is also appended here to
        // whatever associatedEntities holds after populateContent.
        if (advertisement != null) {
            associatedEntities += advertisement!!.toContentListDto()
        }
    }
}

fun VideoParentEntity.toVideoParentDto(
    extraData: ExtraData,
): VideoParentDto {
    // A null id becomes an empty string, and this string is passed to both the seasons mapper and
    // the related-videos list mapper.
    val parentId = id?.toString() ?: ""
    return VideoParentDto(
        channel = channel?.name,
        parentalRating = parentalRating?.value,
        seasons = seasons?.toContentListDto(parentId, extraData),
        trailer = trailer?.toVideoDto(extraData),
        channelLogoUrl = channel?.logo?.url ?: "",
        showCaseImage = showCaseImage?.toRatioImages(),
        duration = durationMillis,
        releaseYear = this.releaseYear,
        castDetailsDto = this.cast?.toCastDetailsDto(),
        genres = this.genres?.toList(),
        subTypology = (
            try {
                VideoParentSubTypologyEnum.valueOf(
                    this.subTypology?.let { it.name }
                        ?: ""
                )
            } catch (e: IllegalArgumentException) {
                null
            }
            ) ?: VideoParentSubTypologyEnum.UNKNOWN,
        mainVideo = mainVideo?.toVideoDto(extraData),
        relatedContents = relatedVideos?.toContentListDto(parentId, extraData),
        relatedEntities = relatedEntities?.toContentListDtos(extraData = extraData),
        externalUrl = this.externalUrl,
        advertisement = this.advertisement?.toContentListDto(),
        stc = this.stc ?: false
    ).apply {
        populateContent(this, extraData)
        mainImages = image?.toRatioImages()
        // The label selects the entity's description rather than any member of the DTO, which
        // apply makes the receiver.
        setDescription(this@toVideoParentDto.description)
    }
}

/**
 * Maps show entities field for field the same way as toVideoParentDto, so keep the two in step
 * when changing either one.
 */
fun VideoShowEntity.toVideoShowDto(
    extraData: ExtraData,
): VideoParentDto {
    val parentId = id?.toString() ?: ""
    return VideoParentDto(
        channel = channel?.name,
        parentalRating = parentalRating?.value,
        seasons = seasons?.toContentListDto(parentId, extraData),
        trailer = trailer?.toVideoDto(extraData),
        channelLogoUrl = channel?.logo?.url ?: "",
        showCaseImage = showCaseImage?.toRatioImages(),
        duration = durationMillis,
        releaseYear = this.releaseYear,
        castDetailsDto = this.cast?.toCastDetailsDto(),
        genres = this.genres?.toList(),
        subTypology = (
            try {
                VideoParentSubTypologyEnum.valueOf(
                    this.subTypology?.let { it.name }
                        ?: ""
                )
            } catch (e: IllegalArgumentException) {
                null
            }
            ) ?: VideoParentSubTypologyEnum.UNKNOWN,
        mainVideo = mainVideo?.toVideoDto(extraData),
        relatedContents = relatedVideos?.toContentListDto(parentId, extraData),
        relatedEntities = relatedEntities?.toContentListDtos(extraData = extraData),
        externalUrl = this.externalUrl,
        advertisement = this.advertisement?.toContentListDto(),
        stc = this.stc ?: false
    ).apply {
        populateContent(this, extraData)
        mainImages = image?.toRatioImages()
        setDescription(this@toVideoShowDto.description)
    }
}

fun VideoSeasonEntity.toVideoSeasonDto(
    extraData: ExtraData,
): VideoSeasonDto {
    // Episodes come from the related videos' associated entities. If either level is null, the
    // season gets an empty list rather than null.
    return VideoSeasonDto(
        seasonNumber = this.seasonNumber,
        episodesLists = this.relatedVideos?.associatedEntities?.toContentListDtos(extraData = extraData) ?: emptyList()
    ).apply {
        populateContent(this, extraData)
    }
}

fun VideoStreamEntity.toVideoStreamDto(
    extraData: ExtraData,
): VideoStreamDto {
    // Unlike toContentDto, vamContext is passed through without removing null values. A null
    // schedule stays null, and each schedule item may expand into several entries flattened into
    // one list.
    return VideoStreamDto(
        channel = this.channel?.name ?: "",
        channelSource = this.channel?.source ?: "",
        referenceId = this.referenceId ?: "",
        channelLogoUrl = this.channel?.logo?.url ?: "",
        vamContext = this.vamContext ?: emptyMap(),
        daiAssetKey = this.daiAssetKey,
        channelWhiteLogo = this.channel?.whiteLogo?.toRatioImage(),
        shouldShowAds = this.advertisement != null,
        scheduleItems = this.schedule?.flatMap { it.toChannelScheduleContents() },
        genre = this.genre ?: ""
    ).apply {
        populateContent(this, extraData)
        mainImages = image?.toRatioImages()
        // Ads are handled as in toContentDto: the flag is set and the advertisement is appended as
        // a content list.
        if (advertisement != null) {
            associatedEntities += advertisement!!.toContentListDto()
        }
    }
}

/**
 * Passes director and castMembers straight through, in that order.
 */
fun CastDetailsEntity.toCastDetailsDto(): CastDetailsDto = CastDetailsDto(director, castMembers)
