/*
 * Turns player callbacks into analytics events and saved playback progression. Each lifecycle
 * callback builds a property map from the content's analytics properties and licenser. sendEvent
 * then merges in the subclass's source properties and hands the map to the AnalyticsTracker.
 * onProgress drives two throttles: milestone percentages reported once each through
 * sendPercentPlayed, and progression saves launched on the dispatcher near each position interval
 * boundary. onTrackChanged stores the track and resets both throttles, while onPlaybackStart
 * rebuilds sourceContext through the subclass factory.
 */
package app.analytics3

import app.analytics3.AnalyticsTrackerImpl.Companion.toStringMap
import app.progression.ProgressionService
import app.tracking.AnalyticsTracker
import app.tracking.PlaybackTracker
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingEventType
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.analytics.EventType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import com.sydarix.qub.common.progression.ProgressionBody
import com.sydarix.qub.media.analytics.SourceTypeInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Subclasses supply the thresholds, event properties and source-context factory that the shared
 * throttling and payload code reads on every call.
 */
abstract class BasePlayerAnalytics(
    private val analyticsEventService: AnalyticsTracker,
    private val progressionService: ProgressionService,
    private val dispatcher: CoroutineDispatcher
) : PlaybackTracker {
    companion object {
        private const val PROGRESSION_EVENT_INTERVAL_MS = 1000
        /**
         * Width of the window after each interval boundary in which a position still counts as on
         * the boundary.
         */
        private const val PROGRESSION_POSITION_THRESHOLD_MS = 600L
    }

    val unknownSource = AnalyticsDto(TrackingSourceType.SOURCE_TYPE_UNKNOWN.value)
    /**
     * Replaced only by onPlaybackStart, via createSourceContext; until then it wraps the
     * unknown-source dto.
     */
    var sourceContext = AnalyticsPlayerTrackingSourceInfo(unknownSource)
        private set
    /**
     * Set only by onTrackChanged; onPlaybackCanceled and onPlaying read analytics properties from
     * this rather than from their argument.
     */
    var currentTrack: MediaItem? = null
        private set

    private var lastEventTime: Long = 0
    private var lastProgressTime: Long = 0
    /**
     * Highest milestone already reported for the current track; onProgress passes it to
     * sendPercentPlayed, and reset sets it back to 0.
     */
    private var lastReportedPercent: Int = 0

    open fun getSourceTypeInfo(): SourceTypeInfo? = null

    abstract val familyType: FamilyTypeEnum

    abstract fun getCompletionPercent(): Float

    abstract fun sendPercentPlayed(
        mediaTrackDto: MediaItem?,
        currentPosition: Long,
        currentPercentage: Int?
    )

    abstract fun getPositionIntervalMs(): Long

    abstract fun getMaxPercent(): Int

    abstract fun getEventProperties(): Map<String, String>

    abstract fun createSourceContext(analyticsDto: AnalyticsDto?): AnalyticsPlayerTrackingSourceInfo

    /**
     * Negative progressions are sent as "0.0"; other values use Float.toString, e.g. 15.0f gives
     * "15.0".
     */
    private fun formatProgression(progression: Float): String =
        if (progression < 0) "0.0" else progression.toString()

    /**
     * Reports each milestone once. With max 100, percentages 30, 40, 55 give 25 (true), 25 again
     * (false, not above 25), 50 (true).
     */
    private fun shouldReportPercent(currentPercentage: Int): Boolean {
        if (lastReportedPercent < currentPercentage) {
            val percentToReport = roundToMilestone(currentPercentage)
            if (percentToReport != null && lastReportedPercent < percentToReport) {
                lastReportedPercent = percentToReport
                return true
            }
        }
        return false
    }

    /**
     * Below 25 yields null, so nothing is reported. With max 100, 99 maps to 75 and 100 or more
     * maps to 100.
     */
    private fun roundToMilestone(currentPercentage: Int): Int? = when {
        currentPercentage in 25..<50 -> 25
        currentPercentage in 50..<75 -> 50
        currentPercentage in 75..<getMaxPercent() -> 75
        currentPercentage >= getMaxPercent() -> getMaxPercent()
        else -> null
    }

    // At most once per second, and only close to each position interval boundary.
    private fun shouldReportProgress(currentPosition: Long): Boolean {
        val currentTime = Calendar.getInstance().timeInMillis
        return if (currentTime - lastProgressTime < PROGRESSION_EVENT_INTERVAL_MS) {
            false
        } else {
            // With a 15000 ms interval, position 30400 leaves 400 < 600 and reports; 30700 leaves
            // 700 and does not. The one-second gate keeps repeated callbacks inside one window
            // from saving twice.
            val remainder = currentPosition % getPositionIntervalMs()
            val shouldReport = remainder < PROGRESSION_POSITION_THRESHOLD_MS
            if (shouldReport) lastProgressTime = currentTime
            shouldReport
        }
    }

    private fun extractProperties(mediaTrackDto: MediaItem?): Map<String, String> {
        // A null item or one that is not a ContentDto yields an empty map.
        return (mediaTrackDto as? ContentDto)
            ?.analyticsProperties
            ?.toStringMap()
            .orEmpty()
    }

    /**
     * The completed flag is progression >= getCompletionPercent(). A blank contentId leaves
     * related attributes null, and the context is null when the source type id is blank.
     */
    private fun buildProgressionBody(mediaTrackDto: MediaItem, progression: Float): ProgressionBody {
        val sourceTypeInfo = getSourceTypeInfo()
        return ProgressionBody(
            mediaTrackDto.contentId?.ifBlank { "" },
            mediaTrackDto.referenceId,
            formatProgression(progression),
            mediaTrackDto.subTypology,
            progression >= getCompletionPercent(),
            mediaTrackDto.isHiddenForRecentlyPlayed,
            buildRelatedAttributes(
            if (mediaTrackDto.contentId.isNullOrBlank()) null else mediaTrackDto.contentId
            ),
            buildContext(
            sourceTypeInfo,
            (mediaTrackDto)
            ),
            mediaTrackDto.owner
        )
    }

    private fun withChromecastMode(properties: Map<String, String>): Map<String, String> {
        // Works on a copy and overwrites any streamingMode already present.
        return properties.toMutableMap().apply { put("streamingMode", "chromecast") }
    }

    private fun buildContext(
        sourceTypeInfo: SourceTypeInfo?,
        mediaTrackDto: MediaItem?
    ): ProgressionBody.Context? {
        // No context at all without a non-blank source id, so the Context fields after this check
        // always see that id set.
        if (sourceTypeInfo?.id.isNullOrBlank()) return null
        return ProgressionBody.Context(
            sourceTypeInfo?.id.takeUnless { it.isNullOrBlank() },
            sourceTypeInfo?.mediaType?.value,
            familyType.value,
            mediaTrackDto?.owner,
            buildRelatedAttributes(sourceTypeInfo?.id)
        )
    }

    private fun buildRelatedAttributes(pfuId: String?): ProgressionBody.RelatedAttributes? {
        // Null or blank ids give null, so the empty-string fallback below is never reached.
        if (pfuId.isNullOrBlank()) return null
        return ProgressionBody.RelatedAttributes(
            pfuId.takeUnless { it.isNullOrBlank() } ?: "",
        )
    }

    open fun sendEvent(type: EventType, name: String, map: Map<String, String>?) {
        // Source properties are added last, so on a key clash getEventProperties() wins over the
        // caller's map.
        val mutableMap = map?.toMutableMap() ?: mutableMapOf()
        mutableMap += getEventProperties()
        analyticsEventService.trackEvent(type, name, mutableMap)
    }

    override fun onPlaybackCanceled(
        mediaTrackDto: MediaItem,
        currentPosition: Long?
    ) {
        val props = mutableMapOf<String, String>()
        // Track properties come first and the licenser is written after, so the licenser overrides
        // any same-named track property.
        props += extractProperties(currentTrack)

        if (mediaTrackDto is ContentDto) {
            mediaTrackDto.licenser?.let {
                props[TrackingProperties.LICENSER.value] = it
            }
        }

        sendEvent(EventType.TRACK, TrackingEventType.TRACK_PLAYER_CANCELED.value, props)
        // The duration event reuses the same properties, plus the position in seconds when one is
        // given.
        sendDuration(props, currentPosition)
    }

    override fun onPlaybackStart(dto: AnalyticsDto?) {
        sourceContext = createSourceContext(dto)
    }

    override fun onMediaTypeSelected(
        dto: AnalyticsDto?,
        sourceTypeMedia: MediaTypeEnum
    ) {
        onPlaybackStart(dto)
    }

    override fun onPlaying(mediaTrackDto: MediaItem?) {
        val props = mutableMapOf<String, String>()

        if (mediaTrackDto is ContentDto) {
            mediaTrackDto.licenser?.let {
                props[TrackingProperties.LICENSER.value] = it
            }
        }
        // Here the licenser is written first and track properties after, the reverse of
        // onPlaybackCanceled, so a same-named track property wins.
        props += extractProperties(currentTrack)

        sendEvent(EventType.TRACK, TrackingEventType.TRACK_PLAYER_PLAYING.value, props)
    }

    override fun onEnding(
        mediaTrackDto: MediaItem?,
        currentPosition: Long
    ) {
        val map = mutableMapOf<String, String>()

        if (mediaTrackDto is ContentDto) {
            mediaTrackDto.licenser?.let {
                map[TrackingProperties.LICENSER.value] = it
            }
        }
        // Unlike onPlaying and onPlaybackCanceled, properties come from the argument, not
        // currentTrack.
        map += extractProperties(mediaTrackDto)

        sendEvent(EventType.TRACK, TrackingEventType.TRACK_PLAYER_ENDING.value, map)
        sendDuration(map, currentPosition)
    }

    override fun sendProgressionEvent(
        mediaTrackDto: MediaItem,
        currentPosition: Long,
        duration: Long
    ) {
        // Each call opens a new scope on the dispatcher, so the save runs outside the caller and
        // outlives no owner's cancellation. With position 45000 and duration 300000, progression
        // is 15.0.
        CoroutineScope(dispatcher).launch {
            val progression = (currentPosition.toFloat() / duration.toFloat()) * 100
            val body = buildProgressionBody(mediaTrackDto, progression)
            progressionService.saveProgression(body)
        }
    }

    override fun onProgress(
        mediaTrackDto: MediaItem,
        position: Long,
        percentage: Int,
        duration: Long,
        currentPosition: Long
    ) {
        // The milestone uses percentage and passes currentPosition, while the progression throttle
        // and save use position.
        if (shouldReportPercent(percentage)) {
            sendPercentPlayed(mediaTrackDto, currentPosition, lastReportedPercent)
        }
        if (shouldReportProgress(position)) {
            sendProgressionEvent(mediaTrackDto, position, duration)
        }
    }

    override fun onCastingStart(mediaTrackDto: MediaItem?) {
        sendEvent(
            EventType.TRACK,
            TrackingEventType.TRACK_PLAYER_CASTING_START.value,
            withChromecastMode(extractProperties(mediaTrackDto))
        )
    }

    override fun onCastingEnd(mediaTrackDto: MediaItem?) {
        sendEvent(
            EventType.TRACK,
            TrackingEventType.TRACK_PLAYER_CASTING_END.value,
            withChromecastMode(extractProperties(mediaTrackDto))
        )
    }

    /** A new track starts: its milestones and progression saves count from its start (reset). */
    override fun onTrackChanged(mediaItem: MediaItem?) {
        currentTrack = mediaItem
        reset()
    }

    private fun sendDuration(
        properties: Map<String, String>,
        currentPosition: Long?
    ) {
        // Integer division truncates to whole seconds, e.g. 125900 ms becomes "125"; a null
        // position omits the key.
        val params = properties.toMutableMap().apply {
            currentPosition?.let {
                put(TrackingProperties.PLAYER_DURATION.value, "${it / 1000}")
            }
        }

        sendEvent(EventType.TRACK, TrackingEventType.TRACK_PLAYER_DURATION.value, params)
    }

    /**
     * Called on each track change so milestones and the one-second gate start over for the new
     * track.
     */
    override fun reset() {
        lastEventTime = 0
        lastProgressTime = 0
        lastReportedPercent = 0
    }
}
