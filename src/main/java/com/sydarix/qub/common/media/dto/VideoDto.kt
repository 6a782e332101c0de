/*
 * Describes one playable video as a serializable content item that is also a media item, holding
 * episode, channel and parent details. fromMap and toMap convert it to and from a loosely typed
 * map, calling the ContentDto versions first for the shared fields. The media and analytics
 * getters mostly read from videoParentDto, so parent title and images are null when no parent is
 * attached. Equality and hashing use only contentId.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import com.sydarix.qub.common.recommendations.RecommendationTypeEnum
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.util2.putIfNotBlank

/**
 * Each instance built without a uuid gets a fresh random one, so two copies of the same video
 * usually differ in uuid but still compare equal.
 */
@Keep
@Serializable
data class VideoDto(
    val episodeNumber: String? = null,
    val seasonNumber: String? = null,
    val channel: String? = null,
    val parentalRating: String? = null,
    @Contextual val videoParentDto: VideoParentDto? = null,
    override val referenceId: String = "",
    override var uuid: String = UUID.randomUUID().toString(),
    override val duration: Long? = 0L,
    override val streamable: Boolean = true,
    val subTypologyEnum: VideoSubTypologyEnum = VideoSubTypologyEnum.UNKNOWN,
    var nextVideo: VideoDto? = null,
    val channelLogoUrl: String? = null,
    val vamContext: Map<String, String> = emptyMap(),
    val url: String? = null,
    val genre: String? = null,
    val releaseYear: String? = null,
    override val typology: TypologyEnum = TypologyEnum.VIDEO,
    @Transient
    var isRecommendation: Boolean = false,
    val externalUrl: String? = null,
    val shouldShowAds: Boolean = false,
    var offlineEnabled: Boolean = false,
    val stc: Boolean = false,
    val assetId: String? = null,
    val videoId: String? = null,
) : ContentDto(), MediaItem {

    /**
     * Transient fields are skipped by kotlinx serialization, so a decoded instance always starts
     * with these defaults.
     */
    @Transient
    override var isHiddenForRecentlyPlayed: Boolean = false

    @Transient
    override var parentAlias: String? = ""

    @Transient
    override val subTypology: String = subTypologyEnum.name

    override val mediaPerformerId: String?
        get() = null

    /**
     * contentId simply mirrors the inherited id, and equals and hashCode depend on it.
     */
    override val contentId: String
        get() = this.id

    override val contextId: String?
        get() = videoParentDto?.contentId

    override val contextMediaType: MediaTypeEnum?
        get() = videoParentDto?.mediaType

    /**
     * super.fromMap runs on the receiver first, and the receiver is then handed to withBase on the
     * new instance. seasonNumber is not read here and stays null.
     */
    override fun fromMap(map: Map<Any, Any>): VideoDto {
        super.fromMap(map)
        val episodeNumber = map["episodeNumber"]?.toString()
        val channel = map["channel"]?.toString()
        val parentalRating = map["parentalRating"]?.toString()
        val videoParentDto = map["videoParentDto"] as? VideoParentDto
        val referenceId = map["referenceId"]?.toString() ?: ""
        val nextVideoDto = map["nextVideo"] as? VideoDto
        val channelLogoUrl = map["channelLogoUrl"]?.toString()
        // The cast does not check element types, so any map stored under this key is accepted as
        // it is.
        val vamContext = map["vamContext"] as? Map<String, String> ?: emptyMap()
        val url = map["url"]?.toString()
        val uuid = map["uuid"]?.toString() ?: UUID.randomUUID().toString()
        // Only a value boxed as Long survives the safe cast; an Int such as 5000 gives a null
        // duration.
        val duration = map["duration"] as? Long
        val streamable = map["streamable"] as? Boolean ?: true
        // A missing key becomes the text "null", which fails the valueOf lookup and ends as
        // UNKNOWN.
        val subTypology = map["subTypology"].toString()
        // valueOf matches the constant name exactly, so "episode" fails on its case and falls back
        // to UNKNOWN.
        val subTypologyEnum = try {
            VideoSubTypologyEnum.valueOf(subTypology)
        } catch (_: IllegalArgumentException) {
            null
        } ?: VideoSubTypologyEnum.UNKNOWN
        val genre = if (map["genre"] != null) map["genre"].toString() else null
        val releaseYear = if (map["releaseYear"] != null) map["releaseYear"].toString() else null
        val externalUrl = if (map["externalUrl"] != null) map["externalUrl"].toString() else null
        val shouldShowAds = map["shouldShowAds"] as? Boolean ?: false
        val offlineEnabled = map["offlineEnabled"] as? Boolean ?: false

        return VideoDto(
            episodeNumber = episodeNumber,
            channel = channel,
            parentalRating = parentalRating,
            videoParentDto = videoParentDto,
            referenceId = referenceId,
            nextVideo = nextVideoDto,
            channelLogoUrl = channelLogoUrl,
            vamContext = vamContext,
            url = url,
            uuid = uuid,
            duration = duration,
            streamable = streamable,
            subTypologyEnum = subTypologyEnum,
            genre = genre,
            releaseYear = releaseYear,
            externalUrl = externalUrl,
            shouldShowAds = shouldShowAds,
            offlineEnabled = offlineEnabled,
        ).withBase(this@VideoDto) as VideoDto
    }

    override fun canBePersisted(): Boolean {
        return super<MediaItem>.canBePersisted()
    }

    /**
     * Starts from the inherited properties and adds video entries on top, so a key that is set
     * here replaces the inherited value.
     */
    override val analyticsProperties: Map<TrackingProperties, String> get() {
        val analyticsProperties = super.analyticsProperties.toMutableMap()
        // assetId wins whenever it is non-null, and id is used only when assetId is null.
        analyticsProperties.putIfNotBlank(TrackingProperties.CONTENT_ID, this.assetId ?: this.id)
        analyticsProperties.putIfNotBlank(TrackingProperties.CONTENT_OFFER_ID, this.videoId)
        analyticsProperties.putIfNotBlank(TrackingProperties.CHANNEL_NAME, this.channel)
        analyticsProperties.putIfNotBlank(TrackingProperties.EPISODE_NAME, this.title)
        analyticsProperties.putIfNotBlank(TrackingProperties.EPISODE_NUMBER, this.episodeNumber)
        analyticsProperties.putIfNotBlank(TrackingProperties.SHOW_NAME, this.videoParentDto?.title)
        analyticsProperties.putIfNotBlank(TrackingProperties.ACTIVATION_DATE, this.activationDate)
        analyticsProperties.putIfNotBlank(TrackingProperties.SUB_TYPOLOGY, this.subTypology)
        analyticsProperties.putIfNotBlank(TrackingProperties.GENRE, this.genre)
        analyticsProperties.putIfNotBlank(TrackingProperties.SEASON_NUMBER, this.seasonNumber)
        // Milliseconds are turned into whole seconds by integer division, so 125400 is reported as
        // "125".
        analyticsProperties.putIfNotBlank(TrackingProperties.VIDEO_DURATION, this.duration?.let { (it / 1000).toString() })
        return analyticsProperties
    }

    override val mediaArtwork: List<RatioImageDto>? get() {
        return videoParentDto?.images
    }

    override val mediaSubTitle: String? get() {
        return videoParentDto?.title
    }

    override val mediaTitle: String get() {
        return this.title
    }

    override val mediaPerformer: String? get() {
        return super<MediaItem>.mediaPerformer
    }

    /**
     * A fixed value for every video, whatever isRecommendation holds.
     */
    override val recommendationType: RecommendationTypeEnum get() = RecommendationTypeEnum.NEXT_VIDEO

    override val mediaType: MediaTypeEnum
        get() = MediaTypeEnum.EPISODE

    override fun isPlayerNotificationSupported(): Boolean = false

    /**
     * A null duration reads as 0 here, although duration itself keeps the null.
     */
    val durationMillis: Long
        get() = duration ?: 0 // video duration is expressed in milliseconds

    /**
     * Only contentId is compared, so two videos with the same id but different titles or uuids are
     * equal. This matters when they are stored in sets or used as map keys.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is VideoDto) {
            this.contentId == other.contentId
        } else {
            false
        }
    }

    /**
     * Hashes the same single field that equals compares, so equal videos always hash alike.
     */
    override fun hashCode(): Int {
        return contentId.hashCode()
    }

    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map["episodeNumber"] = episodeNumber
        map["channel"] = channel
        map["parentalRating"] = parentalRating
        map["videoParentDto"] = videoParentDto
        map["referenceId"] = referenceId
        map["nextVideo"] = nextVideo
        map["channelLogoUrl"] = channelLogoUrl
        map["vamContext"] = vamContext
        map["url"] = url
        map["uuid"] = uuid
        map["duration"] = duration
        map["streamable"] = streamable
        map["releaseYear"] = releaseYear
        // This writes the enum's value property, while fromMap looks the constant up by its name.
        map["subTypology"] = subTypologyEnum.value
        map["genre"] = genre
        map["externalUrl"] = externalUrl
        map["shouldShowAds"] = shouldShowAds
        map["offlineEnabled"] = offlineEnabled
    }
}
