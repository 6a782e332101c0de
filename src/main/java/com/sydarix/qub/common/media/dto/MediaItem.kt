/*
 * Defines the common contract for a media entry: identity, titles, performer, artwork, typology,
 * playback flags, ownership and permission groups. Properties with getters, plus canBePersisted
 * and getContent, delegate to MediaItemDefaults, so an implementer only declares the abstract
 * members and overrides the rest when it has data. Members without a body, such as uuid, typology
 * and streamable, have no fallback.
 */
package com.sydarix.qub.common.media.dto

import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import com.sydarix.qub.common.recommendations.RecommendationTypeEnum

interface MediaItem {
    val uuid: String
    val contentId: String?
    val referenceId: String? get() = MediaItemDefaults.getReferenceId(this)
    val contextId: String?
    val contextMediaType: MediaTypeEnum? get() = MediaItemDefaults.getContextMediaType(this)
    val mediaTitle: String? get() = MediaItemDefaults.getMediaTitle(this)
    val mediaSubTitle : String? get() = MediaItemDefaults.getMediaSubTitle(this)
    val mediaPerformer : String? get() = MediaItemDefaults.getMediaPerformer(this)
    val mediaPerformerId: String?
    val mediaArtwork: List<RatioImageDto>? get() = MediaItemDefaults.getMediaArtwork(this)
    val typology: TypologyEnum
    val subTypology:String?
    val duration: Long?
    val canPlayTrackSample: Boolean
    /**
     * This has no default body, so every implementer must decide whether player notifications
     * apply to it.
     */
    fun isPlayerNotificationSupported(): Boolean
    val streamable: Boolean
    val owner: ContentOwnerEnum?
    val parentalWarning: Boolean
    val permissionGroups: List<String>
    /**
     * The only mutable member, so callers can change it on an existing item, and implementers must
     * back it with a var.
     */
    var isHiddenForRecentlyPlayed : Boolean
    val recommendationType: RecommendationTypeEnum? get() = MediaItemDefaults.getRecommendationType(this)

    /**
     * Returns false unless overridden, so an item is treated as not persistable by default.
     */
    fun canBePersisted(): Boolean = MediaItemDefaults.canBePersisted(this)

    /**
     * Returns null unless overridden, so callers must handle an item with no nested content.
     */
    fun getContent(): MediaItem? = MediaItemDefaults.getContent(this)

    /**
     * Every default reports absence: null, or false for parentalWarning and canBePersisted. Changing one here changes
     * every implementer that doesn't override it.
     */
    object MediaItemDefaults {
        fun getContextMediaType(mediaItem: MediaItem): MediaTypeEnum? = null

        fun getMediaArtwork(mediaItem: MediaItem): List<RatioImageDto>? = null

        fun getMediaSubTitle(mediaItem: MediaItem): String? = null

        fun getParentalWarning(mediaItem: MediaItem): Boolean = false

        fun getMediaTitle(mediaItem: MediaItem): String? = null

        fun getMediaPerformer(mediaItem: MediaItem): String? = null

        fun canBePersisted(mediaItem: MediaItem): Boolean = false

        fun getReferenceId(mediaItem: MediaItem): String? = null

        fun getContent(mediaItem: MediaItem): MediaItem? = null

        fun getRecommendationType(mediaItem: MediaItem): RecommendationTypeEnum? = null
    }

}
