package app.tracking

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

/**
 * Analytics tracking interface handling all analytics-related operations.
 * This interface is responsible for tracking various content types, user interactions,
 * and session management events.
 */
interface AnalyticsTracker {

    /**
     * Tracks content information.
     *
     * @param content The content to be tracked. Must not be null.
     */
    fun trackContent(content: ContentDto)

    /**
     * Tracks detailed content information.
     *
     * @param content The content to be tracked. Must not be null.
     */
    fun trackContentDetail(content: ContentDto)

    /**
     * Tracks video parent content information.
     *
     * @param videoParent The video parent content details to be tracked. Must not be null.
     */
    fun trackVideoParent(videoParent: VideoParentDto)

    /**
     * Tracks a video stream with associated schedule information.
     *
     * @param stream The video stream content to be tracked. Must not be null.
     * @param schedule Optional schedule information associated with the stream.
     * Can be null if no schedule is available.
     * @param analytics Analytics data to be used for tracking. Must not be null.
     */
    fun trackChannelStream(
        stream: VideoStreamDto,
        schedule: ChannelScheduleContentDto?,
        analytics: AnalyticsDto
    )

    /**
     * Tracks video content information.
     *
     * @param video The video content details to be tracked. Must not be null.
     */
    fun trackVideo(video: VideoDto)

    /**
     * Tracks feed content information.
     *
     * @param feed The feed content details to be tracked. Must not be null.
     */
    fun trackFeed(feed: FeedDto)

    /**
     * Tracks family view with specified family type.
     *
     * @param familyType The type of family to be tracked. Must not be null.
     */
    fun trackFamilyView(familyType: FamilyTypeEnum)

    /**
     * Tracks user's content selection with specified selection type.
     *
     * @param selection Optional selection identifier. Can be null.
     * @param content The content associated with the selection. Must not be null.
     */
    fun trackContentSelection(selection: String?, content: ContentDto)

    /**
     * Tracks channel information.
     *
     * @param channel The channel details to be tracked. Must not be null.
     */
    fun trackChannel(channel: ChannelDetailsDto)

    /**
     * Tracks audio show information.
     *
     * @param audioShow The audio show details to be tracked. Must not be null.
     */
    fun trackAudioShow(audioShow: AudioShowDto)

    /**
     * Tracks stream information.
     *
     * @param stream The video stream details to be tracked. Must not be null.
     */
    fun trackStream(stream: VideoStreamDto)

    /**
     * Starts a new tracking session.
     */
    fun trackSessionStart()

    /**
     * Ends the current tracking session.
     */
    fun endSession()

    /**
     * Tracks the selected family type.
     *
     * @param familyType The type of family selected by the user. Must not be null.
     * @param content Optional content associated with the family. Can be null.
     */
    fun trackFamilyContent(familyType: FamilyTypeEnum, content :  ContentDto?)

    /**
     * Tracks an event with extended parameters.
     *
     * @param eventType Type of the event being tracked. Must not be null
     * @param eventName Name of the event to track. Must not be null
     * @param properties Additional properties associated with the event.
     * Can be null if no properties are needed.
     */
    fun trackEvent(eventType: EventType, eventName: String, properties: Map<String, String>?)

    /**
     * Builds tracking properties from analytics data.
     *
     * @param analyticsDto The analytics data to be transformed into tracking properties.
     * Must not be null.
     * @return A map of tracking property key-value pairs.
     */
    fun buildTrackingProperties(analyticsDto: AnalyticsDto): Map<String, String>

    /**
     * Builds source-specific tracking properties.
     *
     * @param analyticsDto The analytics data to process.
     * @param trackingSourceTypeProperty The type of tracking source.
     * @return A map of source-specific tracking properties.
     */
    fun buildSourceProperties(
        analyticsDto: AnalyticsDto,
        trackingSourceTypeProperty: String
    ): Map<String, String>
}
