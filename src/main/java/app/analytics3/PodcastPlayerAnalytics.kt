/*
 * Specializes the base player analytics for podcast playback. It fixes the thresholds read by the
 * base throttles: 90% counts as completed, progression saves fall on 15-second boundaries, and the
 * top milestone is 100. Source properties are built by the tracker from the current source
 * context. Percent-played events are dropped while a cast session is connected, and the family
 * type follows the typology of each new track.
 */
package app.analytics3

import app.analytics3.AnalyticsTrackerImpl.Companion.toStringMap
import app.progression.ProgressionService
import app.tracking.AnalyticsTracker
import cast.CastController
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingEventType
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.analytics.EventType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PodcastPlayerAnalytics(
    private val analyticsEventService: AnalyticsTracker,
    private val castService: CastController,
    progressionService: ProgressionService,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BasePlayerAnalytics(analyticsEventService, progressionService, dispatcher) {

    private var mediaType: MediaTypeEnum = MediaTypeEnum.PODCAST_EPISODE

    private val queueAnalytics = AnalyticsDto(TrackingSourceType.SOURCE_TYPE_QUEUE_LIST.value)
    /**
     * Starts as RADIO; updateFamilyType sets RADIO again for AUDIO tracks and leaves it unchanged
     * for any other typology.
     */
    override var familyType: FamilyTypeEnum = FamilyTypeEnum.RADIO

    override fun getCompletionPercent(): Float = 90f
    /**
     * Together with the base 600 ms window, saves happen when the position falls within 0–599 ms
     * past each multiple of 15 s.
     */
    override fun getPositionIntervalMs(): Long = 15_000L
    override fun getMaxPercent(): Int = 100

    override fun getEventProperties(): Map<String, String> =
        analyticsEventService.buildSourceProperties(sourceContext.analyticsDto, sourceContext.sourceTypeProperty)

    override fun sendPercentPlayed(mediaTrackDto: MediaItem?, currentPosition: Long, currentPercentage: Int?) {
        // Starts from a fresh mutable copy of the track's analytics properties and adds the
        // milestone under the percentage key.
        val params = buildAnalyticsProperties(mediaTrackDto)
            .apply { currentPercentage?.let { put(TrackingProperties.PERCENTAGE_KEY.value, "$it") } }

        // While casting, the milestone is still marked as reported by the base class, so it is not
        // sent later after disconnecting.
        if (!castService.isConnected) {
            sendEvent(EventType.ACTION, TrackingEventType.TRACK_PLAYER_PERCENT_PLAYED.value, params)
        }
    }

    override fun createSourceContext(analyticsDto: AnalyticsDto?): AnalyticsPlayerTrackingSourceInfo {
        // A content source is rebuilt keeping only its type and sourceContentId; any other dto is
        // used as is, and null falls back to the queue-list source.
        return if (analyticsDto?.sourceType == TrackingSourceType.SOURCE_TYPE_CONTENT.value) {
            AnalyticsPlayerTrackingSourceInfo(
                AnalyticsDto(TrackingSourceType.SOURCE_TYPE_CONTENT.value, analyticsDto.sourceContentId),
                TrackingProperties.SOURCE_CONTENT_ID.value,
                analyticsDto.sourceType
            )
        } else {
            AnalyticsPlayerTrackingSourceInfo(
                analyticsDto ?: queueAnalytics,
                TrackingProperties.SOURCE_CONTENT_ID.value,
                MediaTypeEnum.PODCAST_EPISODE.value
            )
        }
    }

    override fun onMediaTypeSelected(dto: AnalyticsDto?, sourceTypeMedia: MediaTypeEnum) {
        // Replaces sourceContext exactly as a playback start would, then records the selected
        // media type.
        super.onPlaybackStart(dto)
        mediaType = sourceTypeMedia
    }

    override fun onTrackChanged(mediaItem: MediaItem?) {
        // The base call stores the track and resets the throttles before the family type is
        // updated from it.
        super.onTrackChanged(mediaItem)
        updateFamilyType(mediaItem)
    }

    private fun updateFamilyType(mediaTrackDto: MediaItem?) {
        mediaTrackDto?.typology?.let {
            when (it) {
                TypologyEnum.AUDIO -> familyType = FamilyTypeEnum.RADIO
                else -> {}
            }
        }
    }

    private fun buildAnalyticsProperties(mediaTrackDto: MediaItem?): MutableMap<String, String> {
        return (mediaTrackDto as? ContentDto)?.analyticsProperties?.toStringMap()?.toMutableMap() ?: mutableMapOf()
    }

}
