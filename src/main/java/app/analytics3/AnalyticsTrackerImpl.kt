/*
 * Turns content objects and screen visits into analytics events for the injected EventReporter,
 * holding no other state. Track methods build a map keyed by TrackingProperties and pass it
 * through trackContentScreen or trackScreen to sendEvent. sendEvent converts the map with
 * toStringMap and calls trackEvent, the one call that reaches the reporter. The two build methods
 * only assemble string maps for callers and send nothing.
 */
package app.analytics3

import app.tracking.AnalyticsTracker
import app.tracking.EventReporter
import app.tracking.mapping.toTrackingEventType
import app.tracking.toTrackingEventType
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingEventType
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.analytics.EventType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.ChannelDetailsDto
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.cds.ChannelScheduleContentDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

class AnalyticsTrackerImpl(
    private val analyticsService: EventReporter
) : AnalyticsTracker {

    /**
     * Copies the content's properties; a null dto or null property map gives an empty map, so the
     * event still goes out with no properties.
     */
    private fun getTrackingProperties(contentDto: ContentDto?): Map<TrackingProperties, String?> {
        return contentDto?.analyticsProperties?.toMutableMap()
            ?: mutableMapOf()
    }

    private fun trackContentScreen(type: TrackingEventType, dto: ContentDto) {
        trackScreen(type, getTrackingProperties(dto))
    }

    private fun trackScreen(type: TrackingEventType, map: Map<TrackingProperties, String?>) {
        sendEvent(EventType.SCREEN, type, map)
    }

    /**
     * Both entries go through toStringMap, so a missing or empty content id comes back as "NULL";
     * e.g. sourceType "content" with no id yields "CONTENT" and "NULL".
     */
    override fun buildTrackingProperties(analyticsDto: AnalyticsDto): Map<String, String> {
        val property = TrackingProperties.SOURCE_TYPE to analyticsDto.sourceType.uppercase()
        val propertyId = TrackingProperties.SOURCE_CONTENT_ID to analyticsDto.sourceContentId
        val source = hashMapOf(property, propertyId)
        return source.toStringMap()
    }

    /**
     * sendEvent calls this with the event name's string value, and it forwards type, name and
     * properties unchanged to the reporter.
     */
    override fun trackEvent(
        type: EventType,
        name: String,
        properties: Map<String, String>?,
    ) = analyticsService.reportEvent(type, name, properties)

    /**
     * Reported as a TRACK event rather than as a screen view.
     */
    override fun trackContentDetail(dto: ContentDto) {
        sendEvent(EventType.TRACK, TrackingEventType.DOWNLOAD_CONTENT, getTrackingProperties(dto))
    }

    override fun trackFamilyContent(
        familyType: FamilyTypeEnum,
        contentDto: ContentDto?,
    ) {
        // Only three families have a home screen event; any other family maps to null and nothing
        // is reported.
        val type = when (familyType) {
            FamilyTypeEnum.RADIO -> TrackingEventType.RADIO_HOME
            FamilyTypeEnum.TVAPLUS -> TrackingEventType.TV_HOME
            FamilyTypeEnum.CLUB_ILLICO -> TrackingEventType.ILLICO_HOME
            else -> null
        }
        if (type != null) {
            trackScreen(type, getTrackingProperties(contentDto))
        }
    }

    override fun trackChannelStream(
        videoStreamDto: VideoStreamDto,
        cdsDto: ChannelScheduleContentDto?,
        analyticsDto: AnalyticsDto
    ) {
        // Starts from a copy of the stream's own properties, so the entries below override
        // matching keys.
        val props: MutableMap<TrackingProperties, String?> = videoStreamDto.analyticsProperties.toMutableMap()

        // Without schedule data the episode, season and show entries become null, which
        // toStringMap reports as "NULL".
        props[TrackingProperties.EPISODE_NUMBER] = cdsDto?.episodeNumber

        props[TrackingProperties.EPISODE_NAME] = cdsDto?.episodeTitle

        // Genres are joined with the default ", " separator, e.g. [News, Sports] gives "News,
        // Sports"; a missing list gives "", also sent as "NULL".
        props[TrackingProperties.GENRE] = cdsDto?.genres?.joinToString()?:""

        props[TrackingProperties.SEASON_NUMBER] = cdsDto?.seasonNumber

        props[TrackingProperties.SHOW_NAME] = cdsDto?.serieTitle ?: cdsDto?.episodeTitle

        props[TrackingProperties.SOURCE_TYPE] = analyticsDto.sourceType.uppercase()
        props[TrackingProperties.SOURCE_CONTENT_ID] = analyticsDto.sourceContentId
        props[TrackingProperties.EPISODE_NUMBER] = cdsDto?.episodeNumber

        // Written only when present, so otherwise any licenser copied from the stream stays.
        videoStreamDto.licenser?.let {
            props[TrackingProperties.LICENSER] = it
        }

        sendEvent(EventType.TRACK, TrackingEventType.TRACK_PLAYER_PLAYING, props)
    }

    /**
     * Ending a session is recorded as a LOGIN screen view with no properties.
     */
    override fun endSession() {
        trackScreen(TrackingEventType.LOGIN, emptyMap())
    }

    override fun trackFamilyView(familyType: FamilyTypeEnum) {
        // Only radio and TV families have a schedule screen; others report nothing.
        val type = when (familyType) {
            FamilyTypeEnum.RADIO -> TrackingEventType.RADIO_SCHEDULE
            FamilyTypeEnum.TVAPLUS -> TrackingEventType.TV_SCHEDULE
            else -> null
        }
        if (type != null) {
            trackScreen(type, hashMapOf(TrackingProperties.SLUG to "/grille-horaire"))
        }
    }

    override fun trackFeed(dto: FeedDto) {
        trackContentScreen(TrackingEventType.FEED, dto)
    }

    override fun trackVideo(dto: VideoDto) {
        trackContentScreen(dto.subTypologyEnum.toTrackingEventType(), dto)
    }

    override fun trackVideoParent(dto: VideoParentDto) {
        trackContentScreen(dto.subTypology.toTrackingEventType(), dto)
    }

    /**
     * Recorded as an ACTION event named SEARCH with no properties.
     */
    override fun trackSessionStart() {
        sendEvent(EventType.ACTION, TrackingEventType.SEARCH, emptyMap())
    }

    override fun trackChannel(dto: ChannelDetailsDto) {
        trackContentScreen(TrackingEventType.TV_CHANNEL, dto)
    }

    override fun trackAudioShow(dto: AudioShowDto) {
        trackContentScreen(TrackingEventType.RADIO_SHOW, dto)
    }

    override fun buildSourceProperties(
        analyticsDto: AnalyticsDto,
        trackingSourceTypeProperty: String
    ): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val fallbackSourceType = TrackingSourceType.SOURCE_TYPE_QUEUE_LIST.value
        // An unknown source type becomes the queue-list type; e.g. unknown with id "abc" yields
        // only the queue-list type, while a content source with id "abc" also gets "abc" under the
        // caller's key.
        val sourceType = analyticsDto.sourceType.let { it.takeUnless { it == TrackingSourceType.SOURCE_TYPE_UNKNOWN.value } ?: fallbackSourceType }
        map[TrackingProperties.SOURCE_TYPE.value] = sourceType
        // Unlike buildTrackingProperties, no upper-casing or "NULL" placeholder is applied, and a
        // null id is simply omitted.
        if (sourceType == TrackingSourceType.SOURCE_TYPE_CONTENT.value) {
            analyticsDto.sourceContentId?.let {
                map[trackingSourceTypeProperty] = it
            }
        }
        return map
    }

    override fun trackContent(contentDto: ContentDto) {
        trackScreen(TrackingEventType.REPLAY, contentDto.analyticsProperties)
    }

    override fun trackStream(dto: VideoStreamDto) {
        trackContentScreen(TrackingEventType.LIVE_TV, dto)
    }

    /**
     * Converts the property map to strings, then reports under the event name's string value.
     */
    fun sendEvent(
        type: EventType,
        name: TrackingEventType,
        properties: Map<TrackingProperties, String?>
    ) {
        val stringProperties = properties.toStringMap()
        trackEvent(type, name.value, stringProperties)
    }

    override fun trackContentSelection(code: String?, contentDto: ContentDto) {
        // Unmatched or null codes fall back to the TV home screen only for TVAPLUS-owned content;
        // otherwise nothing is reported.
        val type = when(code) {
            "AUDIO_EMISSIONS" -> TrackingEventType.RADIO_SHOWS
            "QUB_RADIO_BALADOS" -> TrackingEventType.BALADOS
            "VIDEOS" -> TrackingEventType.VIDEOS
            "EMISSIONS" -> TrackingEventType.TV_SHOWS
            "FILMS" -> TrackingEventType.TV_MOVIES
            "CONCOURS" -> TrackingEventType.CONTEST
            "CATEGORY" -> TrackingEventType.CATEGORY
            "SECTION" -> TrackingEventType.SECTION
            "SPORTS" -> TrackingEventType.SPORTS
            else -> {
                if (contentDto.owner?.value == "TVAPLUS") {
                    TrackingEventType.TV_HOME
                } else null
            }
        }
        if (type != null) {
            trackContentScreen(type, contentDto)
        }
    }

    companion object {
        /**
         * Map of [TrackingProperties] to its string value, the null or empty values will be represented as "NULL"
         */
        fun Map<TrackingProperties, String?>.toStringMap(): Map<String, String> {
            // Values are normalised before keys become their string values; if two properties
            // share a string value, the later entry overwrites the earlier.
            return this.mapValues {
                it.value.takeIf { v -> !v.isNullOrEmpty() } ?: "NULL"
            }
                .mapKeys {
                    it.key.value
                }
        }
    }
}
