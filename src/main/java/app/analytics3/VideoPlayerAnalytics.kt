/*
 * Configures BasePlayerAnalytics for video playback. It supplies the family type, a 95 percent
 * completion mark, a 15-second position interval, the source context, the event properties and the
 * source-type info. It also builds the percent-played event, which combines the given percentage,
 * the licenser of the passed item and the analytics properties of the inherited currentTrack. That
 * track must therefore be a VideoDto or VideoStreamDto whenever such an event is sent.
 */
package app.analytics3

import app.analytics3.AnalyticsTrackerImpl.Companion.toStringMap
import app.progression.ProgressionService
import app.tracking.AnalyticsTracker
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingEventType
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.analytics.EventType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.media.analytics.SourceTypeInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VideoPlayerAnalytics(
    analyticsEventService: AnalyticsTracker,
    progressionService: ProgressionService,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,

    ) : BasePlayerAnalytics(analyticsEventService, progressionService, dispatcher) {

    /**
     * Kept as a property because the constructor parameter is otherwise only handed to the
     * superclass; getEventProperties reads it.
     */
    private val analyticsService = analyticsEventService
    override val familyType = FamilyTypeEnum.TVAPLUS

    // Configuration constants for video playback tracking
    private val trackingPercent = 95f

    /** Time interval in milliseconds between playback events */
    private val playbackThresholdMs = 15000L

    /**
     * Integer counterpart of trackingPercent, returned by getMaxPercent; both hold 95.
     */
    private val percentThreshold = 95




    /**
     * Any other type, null included, throws IllegalStateException, so this must only see video
     * items.
     */
    private fun buildAnalyticsProperties(mediaTrackDto: MediaItem?): Map<String, String> {
        return when (mediaTrackDto) {
            is VideoDto -> mediaTrackDto.analyticsProperties.toStringMap()

            is VideoStreamDto -> mediaTrackDto.analyticsProperties.toStringMap()
            else -> throw IllegalStateException("VideoPlayerAnalytics not supported mediaDto of type: $mediaTrackDto")
        }
    }

    override fun sendPercentPlayed(
        mediaTrackDto: MediaItem?,
        currentPosition: Long,
        currentPercentage: Int?
    ) {

        val props = mutableMapOf<String, String>()

        // The percentage key is left out entirely when no percentage is given.
        currentPercentage?.let { props[TrackingProperties.PERCENTAGE_KEY.value] = it.toString() }

        // Only ContentDto items carry a licenser; other items, or a null licenser, add no key.
        val licenser = (mediaTrackDto as? ContentDto)?.licenser
        licenser?.let { props[TrackingProperties.LICENSER.value] = it }

        // Reads currentTrack rather than mediaTrackDto, and because putAll runs last, a property
        // using the percentage or licenser key replaces the value set above.
        props.putAll(buildAnalyticsProperties(currentTrack))

        sendEvent(
            EventType.TRACK, TrackingEventType.TRACK_PLAYER_PERCENT_PLAYED.value, props
        )

    }

    /**
     * A null dto falls back to unknownSource, while the progression context type stays null.
     */
    override fun createSourceContext(analyticsDto: AnalyticsDto?): AnalyticsPlayerTrackingSourceInfo {


        return AnalyticsPlayerTrackingSourceInfo(
            analyticsDto = analyticsDto ?: unknownSource,
            progressionSourceContextType = analyticsDto?.sourceType
        )
    }

    override fun getEventProperties(): Map<String, String> {
        return analyticsService.buildTrackingProperties(sourceContext.analyticsDto)
    }

    override fun getMaxPercent(): Int {
        return percentThreshold
    }

    override fun getSourceTypeInfo(): SourceTypeInfo {
        // Get contextId and contextMediaType from the current track if available
        var contextId: String? = currentTrack?.contextId
        // Empty or whitespace-only ids become null, so SourceTypeInfo gets either null or a
        // non-blank id.
        if (contextId.isNullOrBlank()) {
            contextId = null
        }
        val contextMediaType = currentTrack?.contextMediaType
        return SourceTypeInfo(
            id = contextId,
            mediaType = contextMediaType
        )
    }

    override fun getCompletionPercent(): Float {
        return trackingPercent
    }

    override fun getPositionIntervalMs(): Long = playbackThresholdMs
}
