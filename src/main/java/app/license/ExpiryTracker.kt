/*
 * Watches video license expiry dates and publishes the reference id of a video when its license
 * lapses, using a background timer. At most one expiry is scheduled at a time. trackVideos picks
 * the earliest in a batch, and trackVideo replaces the tracked one only with an earlier date.
 * After publishing, the timer task clears the tracked state so the next video can be scheduled.
 */
package app.license

import android.text.format.DateUtils
import com.brightcove.player.model.Video
import java.time.Instant
import java.util.Date
import java.util.NoSuchElementException
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow

internal class ExpiryTracker : ExpiryObserver {
    /**
     * Starts empty, and a state flow skips equal values, so the same id published twice in a row
     * is emitted only once.
     */
    private val referenceIdFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val timer: Timer = Timer()

    private var expiryDate: Date? = null
    private var expiryTask: TimerTask? = null
    private var referenceId: String = ""

    override fun getReferenceIdFlow(): MutableStateFlow<String> {
        return referenceIdFlow
    }

    override fun trackVideos(videos: List<Video>) {
        var earliestExpiryVideo: Video = earliestExpiring(videos)
        if (expiresToday(earliestExpiryVideo)) {
            scheduleExpiry(earliestExpiryVideo)
        }
    }

    override fun trackVideo(video: Video) {
        var date: Date? = expiryDate
        // Reschedule when nothing is tracked and the video expires today,
        // or when the video expires before the one currently tracked.
        if (
            (date == null && expiresToday(video)) ||
            (date != null && video.licenseExpiryDate?.before(date) == true)
        ) {
            expiryTask?.cancel()
            scheduleExpiry(video)
        }
    }

    private fun earliestExpiring(videos: List<Video>) : Video {
        if (videos.isEmpty()) {
            throw NoSuchElementException()
        }

        // Videos without an expiry date sort last
        var instant: Instant = videos[0].licenseExpiryDate?.toInstant() ?: Instant.MAX

        var bestIndex = 0
        // Only a strictly earlier instant replaces the best, so ties keep the first index; e.g.
        // expiries [10:00, 9:00, 9:00] give index 1.
        for (i in 1..videos.lastIndex) {
            val v = videos[i].licenseExpiryDate?.toInstant() ?: Instant.MAX
            if (instant > v) {
                instant = v
                bestIndex = i
            }
        }

        return videos[bestIndex]
    }

    /**
     * A null date never counts; otherwise the date must still be ahead and fall on the current
     * local calendar day.
     */
    private fun expiresToday(video: Video) = !isExpired(video) && video.licenseExpiryDate?.let { DateUtils.isToday(it.time) } == true

    private fun isExpired(video: Video) = video.licenseExpiryDate?.before(Date()) == true

    private fun scheduleExpiry(video: Video) {
        referenceId = video.referenceId
        expiryDate = video.licenseExpiryDate

        expiryTask?.cancel()
        expiryTask = object : TimerTask() {
            override fun run() {
                // Publishing clears the tracked date, so a later trackVideo takes the
                // nothing-tracked branch again.
                referenceIdFlow.value = referenceId
                expiryDate = null
                referenceId = ""
            }
        }

        // Callers reach here only with a non-null date; a date already past runs the task at once.
        timer.schedule(expiryTask, video.licenseExpiryDate)
    }
}
