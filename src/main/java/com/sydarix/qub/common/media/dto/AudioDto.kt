/*
 * Models one podcast episode that works as content, as a playable MediaItem and as a
 * DownloadSource. Player values come from content fields: title, mainImages and showName. Download
 * values come from fileUrl and id. Instances are written with toMap and rebuilt by fromMap, which
 * builds a new object and passes it to withBase with the receiver. Identity is contentId alone, so
 * objects that differ only in uuid or URL are equal and hash alike.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.download2.DownloadSource
import app.util2.putIfNotBlank
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import com.sydarix.qub.common.recommendations.RecommendationTypeEnum
import java.util.Date
import java.util.UUID

@Keep
data class AudioDto(
    val showName: String = "",
    val fileUrl: String = "",
    override var uuid: String = UUID.randomUUID().toString(),
    override val referenceId: String? = null,
    override val duration: Long? = 0L,
    override val streamable: Boolean = true,
    override val subTypology: String? = "",
    override val typology: TypologyEnum = TypologyEnum.AUDIO,
    override val createdLocalAt: Date? = null,

    val externalUrl: String? = null,
    //This points to show DTO.
    val audioShowDto: AudioShowDto? = null

) : ContentDto(), MediaItem, DownloadSource {

    override var isHiddenForRecentlyPlayed: Boolean = false
    /**
     * Takes MediaItem's implementation explicitly; the super<MediaItem> qualifier picks which
     * supertype's member runs.
     */
    override val recommendationType: RecommendationTypeEnum? get() {
        return super<MediaItem>.recommendationType
    }

    override var parentAlias: String? = null

    override val contextId: String? get() {
        return null
    }

    override val contextMediaType: MediaTypeEnum? get() {
        return super<MediaItem>.contextMediaType
    }

    /**
     * copy() carries only primary-constructor values, so body fields such as parentAlias and
     * isHiddenForRecentlyPlayed are at their defaults when withBase(this) runs; the new uuid is
     * set last, so nothing withBase sets can bring back the old one.
     */
    fun getCopyNewUuid(): MediaItem {
        return (this.copy().withBase(this) as AudioDto).apply {
            this.uuid = UUID.randomUUID().toString()
        }
    }

    override val mediaTitle: String get() {
        return this.title
    }

    override val mediaType: MediaTypeEnum get() {
        return MediaTypeEnum.PODCAST_EPISODE
    }

    override val mediaArtwork: List<RatioImageDto>? get() {
        return this.mainImages
    }

    override val mediaPerformer: String get() {
        return this.showName
    }

    override val mediaPerformerId: String? get() {
        return null
    }

    override val mediaSubTitle: String? get() {
        return null
    }

    /**
     * Returns an empty string instead of null when activationDate is missing.
     */
    fun getDate(): String {
        return this.activationDate ?: ""
    }

    /**
     * Works on a copy of the parent's map, so the parent's entries stay unchanged, then adds
     * activation date, episode title and show name through putIfNotBlank.
     */
    override val analyticsProperties: MutableMap<TrackingProperties, String> get() {
        return super.analyticsProperties.toMutableMap().also { map ->
            map.putIfNotBlank(TrackingProperties.ACTIVATION_DATE, this.activationDate)
            map.putIfNotBlank(TrackingProperties.EPISODE_NAME, this.mediaTitle)
            map.putIfNotBlank(TrackingProperties.SHOW_NAME, this.mediaPerformer)
        }
    }

    /**
     * Missing keys fall back: uuid to a fresh random value, streamable to true, and showName and
     * fileUrl to empty strings; duration becomes null when it is absent or not stored as a Long.
     * referenceId, externalUrl and audioShowDto are not read, so they keep constructor defaults.
     */
    override fun fromMap(map: Map<Any, Any>): AudioDto {
        super.fromMap(map)

        return AudioDto(
            showName = map["showName"]?.toString() ?: "",
            fileUrl = map["fileUrl"]?.toString() ?: "",
            uuid = map["uuid"]?.toString() ?: UUID.randomUUID().toString(),
            duration = map["duration"] as? Long,
            streamable = (map["streamable"] as? Boolean) ?: true,
            subTypology = map["subTypology"]?.toString(),
            createdLocalAt = map["createdLocalAt"] as? Date
        ).withBase(this) as AudioDto
    }

    override fun canBePersisted(): Boolean {
        return true
    }

    override fun isPlayerNotificationSupported(): Boolean {
        return true
    }

    //Download

    override val downloadable: DownloadSource get() {
        return this
    }

    override val downloadUrl: String get() {
        return this.fileUrl
    }

    override val downloadId: String get() {
        return this.id
    }

    override val downloadContainerId: String get() {
        return "-1"
    }

    override val mediaTypeForDownload: String get() {
        return "AUDIO"
    }

    override val folderName: String get() {
        return MediaType.AUDIO.toString()
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is AudioDto -> {
                contentId == other.contentId
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return contentId.hashCode()
    }

    /**
     * Writes the same keys that fromMap reads, after the parent's entries.
     */
    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map["showName"] = showName
        map["fileUrl"] = fileUrl
        map["uuid"] = uuid
        map["duration"] = duration
        map["streamable"] = streamable
        map["subTypology"] = subTypology
        map["createdLocalAt"] = createdLocalAt
    }
}
