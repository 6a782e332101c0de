/*
 * Tracks one ad's lifecycle for Brightcove analytics. It also builds ad breaks and cast metadata
 * from the player params and video held by the inherited view model. startAd records a start time
 * and sends a start event, and finishAd sends an end event carrying the milliseconds elapsed since
 * that start. The pausable timer reports heartbeats through timerCallback, and pauseTimer and
 * resumeTimer pass straight through to it. Every event is built fresh from the current params and
 * video, with empty strings for any missing field.
 */
package player2

import app.ads.AdRequestProvider
import app.cast.media.CastMediaData
import app.cast.media.VideoCastItem
import app.time3.Clock
import app.video.VideoDownloadViewModel
import app.video.VideoPlayerParams
import app.video.getPlaybackUrl
import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.model.Video
import com.jwplayer.pub.api.media.ads.AdBreak
import app.device.VersionProvider
import java.util.concurrent.TimeUnit
import analytics.AnalyticsEvent
import analytics.BrightcoveAnalytics
import timer.PausableTimer
import timer.PausableTimerListener

class AdTracker(
    catalog: OfflineCatalog,
    private val key: String,
    private val adProvider: AdRequestProvider<AdBreak>,
    private val brightcoveAnalytics: BrightcoveAnalytics,
    private val buildVersionProvider: VersionProvider,
    private val clock: Clock,
    private val pausableTimer: PausableTimer
) :
    VideoDownloadViewModel(catalog) {
    /**
     * Only setLastPosition changes this; isPastThreshold measures against it.
     */
    private var lastPosition = 0L
    /**
     * Nothing in this class clears startSent or endSent, so each event is sent at most once per
     * instance.
     */
    private var startSent = false
    private var endSent = false
    /**
     * Stays 0 until startAd runs, so calling finishAd first reports the raw clock reading as the
     * duration.
     */
    private var startTime: Long = 0

    companion object

    // Reports a heartbeat event each time the timer completes
    private val timerCallback = object : PausableTimerListener {
        override fun onFinished() {
            brightcoveAnalytics.trackHeartbeat(buildEvent(), computeTimeoutSeconds())
        }
    }

    /**
     * Because let is used on the nullable config, an event is still built when params or config
     * are missing, with all config fields set to empty strings.
     */
    private fun buildEvent() = (playerParams.value as VideoPlayerParams?)
        ?.brightcoveAnalyticsConfig
        .let {
            val environment = it?.environment ?: ""
            val brand = it?.brand ?: ""
            val domain = it?.domain ?: ""
            val customerId = it?.customerId ?: ""
            val contentId = it?.contentId ?: ""
            val timeStamp = clock.currentTimeMillis()
            val playerId = it?.playerId ?: ""
            val videoId: String = (video.value as Video?)?.getId() ?: ""
            val videoTitle: String = (video.value as Video?)?.getName() ?: ""
            AnalyticsEvent(
                environment = environment,
                buildVersion = buildVersionProvider.release,
                brand = brand,
                domain = domain,
                customerId = customerId,
                contentId = contentId,
                timestamp = timeStamp,
                playerId = playerId,
                videoId = videoId,
                videoTitle = videoTitle
            )
        }

    /**
     * 1000 * 10 = 10000 ms, which converts to 10 seconds.
     */
    private fun computeTimeoutSeconds(): Int {
        return TimeUnit.MILLISECONDS.toSeconds(
            ((1000 * 10)).toLong()
        ).toInt()
    }

    private fun sendStartEvent() {
        if (!startSent) {
            brightcoveAnalytics.trackStart(buildEvent())
            startSent = true
        }
    }

    private fun sendEndEvent() {
        if (!endSent) {
            val event: AnalyticsEvent = buildEvent()
            // For example, a start at 1000 and a clock reading of 31000 give 30000 ms.
            val totalTimeInMillis = clock.currentTimeMillis() - startTime
            brightcoveAnalytics.trackEnd(event, totalTimeInMillis)
            endSent = true
        }
    }

    private fun recordStartTime() {
        startTime = clock.currentTimeMillis()
    }


    /**
     * Returns an empty list when params are null or the provider's ad break has a null or empty
     * tag; otherwise it returns a list holding that one break.
     */
    fun getAdBreaks(params: VideoPlayerParams?): List<AdBreak> {
        val list = mutableListOf<AdBreak>()
        params?.let {
            adProvider
                .createAdRequests(it)
                .let { adBreak ->
                    adBreak.getTag()?.let { tag ->
                        if (tag.isNotEmpty()) {
                            list.add(adBreak)
                        }
                    }
                }
        }
        return list
    }

    fun getKey(): String {
        return key
    }

    /**
     * Strictly greater: with lastPosition 10000, a position of 15001 gives true and 15000 gives
     * false. A position behind lastPosition gives a negative difference and so false.
     */
    fun isPastThreshold(videoPositionTimeStamp: Long): Boolean {
        return (videoPositionTimeStamp - lastPosition > 5000L)
    }

    fun startTimer() {
        // Each time the timer finishes, timerCallback sends a heartbeat.
        pausableTimer.start(10000, 500, timerCallback)
    }

    fun finishAd() {
        sendEndEvent()
    }

    fun startAd() {
        recordStartTime()
        sendStartEvent()
    }

    fun setLastPosition(position: Long) {
        lastPosition = position
    }

    fun pauseTimer() {
        pausableTimer.pause()
    }

    fun resumeTimer() {
        pausableTimer.resume()
    }

    /**
     * Returns null without params. contentUrl falls back to an empty string when there is no
     * video, and title falls back to the video name, then to an empty string.
     */
    fun buildMediaInfo(): CastMediaData? {
        return (playerParams.value as VideoPlayerParams?)?.let {
            VideoCastItem(
                daiAssetKey = it.daiAssetKey,
                contentId = it.id,
                id = it.referenceId,
                contentUrl = (video.value as Video?)?.getPlaybackUrl() ?: "",
                qubConnectId = it.qubConnectId,
                title = it.title ?: (video.value as Video?)?.getName() ?: "",
                image = it.image,
                accessToken = it.accessToken,
                refreshToken = it.refreshToken,
                idToken = it.idToken,
                adContext = it.adsParameters?.customParams,
                familyType = it.familyType,
                castTrackingObject = it.castTrackingObject,
                nextId = it.nextId,
                senderDeviceId = it.deviceId
            )
        }
    }
}
