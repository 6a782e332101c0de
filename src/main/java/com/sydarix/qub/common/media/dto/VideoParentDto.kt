/*
 * Describes a video parent item, converts it to and from a loose key-value map, and exposes
 * analytics properties. Most fields are handed up to ShowDto through its constructor, while
 * typology, mediaType and contentId are computed on access. Equality and hashing rest on contentId
 * alone, and fromMap builds a new instance instead of changing the receiver.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.content.model.ShowDto
import app.content.model.toMediaType
import app.util2.putIfNotBlank
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

/**
 * Properties marked override are also passed to ShowDto, some under underscore-prefixed parameter
 * names. Channel, trailer, relatedEntities, subTypology, mainVideo and externalUrl exist only
 * here, and stc is overridden but not passed up.
 */
@Keep
data class VideoParentDto(
    val channel: String? = null,
    override val genres: List<String>? = null,
    override val castDetailsDto: CastDetailsDto? = null,
    override val parentalRating: String? = null,
    override val seasons: ContentListDto? = null,
    val trailer: VideoDto? = null,
    override val channelLogoUrl: String? = null,
    override val duration: Long? = null,
    override val releaseYear: String? = null,
    override val showCaseImage: List<RatioImageDto>? = null,
    override val relatedContents: ContentListDto? = null,
    val relatedEntities: List<ContentListDto>? = null,
    override val advertisement: ContentListDto? = null,
    val subTypology: VideoParentSubTypologyEnum = VideoParentSubTypologyEnum.UNKNOWN,
    val mainVideo: VideoDto? = null,
    val externalUrl: String? = null,
    override val stc: Boolean = false,
) : ShowDto(
    _seasons = seasons,
    _parentalRating = parentalRating,
    _channelLogoUrl = channelLogoUrl,
    genres = genres,
    castDetailsDto = castDetailsDto,
    duration = duration,
    releaseYear = releaseYear,
    showCaseImage = showCaseImage,
    relatedContents = relatedContents,
    _advertisement = advertisement,
) {
    /**
     * This is the same for every instance. The finer kind is held in subTypology, and mediaType is
     * derived from it.
     */
    override val typology: TypologyEnum
        get() = TypologyEnum.VIDEO_PARENT

    // First video of the first episode list of the first season, if any.
    fun getFirstEpisode(): VideoDto? =
        seasons?.contents?.getOrNull(0)?.let {
            (it as? VideoSeasonDto)
                ?.episodesLists
                ?.getOrNull(0)
                ?.contents
                ?.getOrNull(0) as? VideoDto
        }

    override val mediaType: MediaTypeEnum get() = toMediaType(subTypology)

    override var parentAlias: String? = ""

    /**
     * This aliases the inherited id, so equals and hashCode below key on that id.
     */
    override val contentId: String
        get() = this.id

    /**
     * Two instances with the same contentId are equal even when every other field differs. This
     * replaces the data-class equality, which would compare all constructor properties.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is VideoParentDto) {
            return false
        }
        if (this.contentId != other.contentId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = this.contentId.hashCode()

    /**
     * Each key is read with toString or a safe cast, so a missing or wrongly typed value becomes
     * null or the constructor default rather than an exception.
     */
    override fun fromMap(map: Map<Any, Any>): VideoParentDto {
        super.fromMap(map)
        val channel = map["channel"]?.toString()
        val parentalRating = map["parentalRating"]?.toString()
        val seasons = map["seasons"] as? ContentListDto
        val trailer = map["trailer"] as? VideoDto
        val channelLogoUrl = map["channelLogoUrl"]?.toString()
        // The stored text is matched against constant names. An unknown name such as "FOO" throws
        // IllegalArgumentException, which is caught here so the result falls back to UNKNOWN.
        val subTypology =
            try {
                enumValueOf<VideoParentSubTypologyEnum>(
                    map["subTypology"].toString(),
                )
            } catch (_: IllegalArgumentException) {
                null
            }
                ?: VideoParentSubTypologyEnum.UNKNOWN
        // The cast only checks that the value is a List. Element types are erased and are not
        // verified.
        val showCaseImage = map["showCaseImage"] as? List<RatioImageDto>
        val mainVideo = map["mainVideo"] as? VideoDto
        // Duration is kept only when it is stored as a Long. An Int such as 90 fails the safe cast
        // and becomes null.
        return VideoParentDto(
            channel = channel,
            parentalRating = parentalRating,
            seasons = seasons,
            trailer = trailer,
            channelLogoUrl = channelLogoUrl,
            subTypology = subTypology,
            showCaseImage = showCaseImage,
            mainVideo = mainVideo,
            genres = map["genres"] as? List<String>,
            duration = map["duration"] as? Long,
            releaseYear = map["releaseYear"]?.toString(),
            castDetailsDto = map["castDetailsDto"] as? CastDetailsDto,
            relatedContents = map["relatedContents"] as? ContentListDto,
            externalUrl = map["externalUrl"]?.toString(),
            advertisement = map["advertisement"] as? ContentListDto,
        ).withBase(this)
    }

    /**
     * The ShowDto keys are written first, then this class's four keys. subTypology is stored as
     * its value string, not as the enum.
     */
    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map["channel"] = channel
        map["subTypology"] = subTypology.value
        map["mainVideo"] = mainVideo
        map["externalUrl"] = externalUrl
    }

    /**
     * This starts from a mutable copy of the parent's map, so the parent's result is not modified,
     * then adds channel name and activation date through putIfNotBlank.
     */
    override val analyticsProperties: Map<AnalyticsConstants.TrackingProperties, String>
        get() =
            super.analyticsProperties.toMutableMap().apply {
                putIfNotBlank(AnalyticsConstants.TrackingProperties.CHANNEL_NAME, channel)
                putIfNotBlank(AnalyticsConstants.TrackingProperties.ACTIVATION_DATE, activationDate)
            }
}
