/*
 * Extension helpers on VideoStreamDto for ads and scheduling. One builds AdsParameters from the
 * stream's source, its ad context and caller maps. The others find the schedule item covering the
 * present moment, compute the remaining play time, and copy the current item onto the stream;
 * getTimeRemainingMillis reads the endDate that applyCurrentSchedule writes.
 */
package media.video

import app.ads.AdsParameters
import app.timing.DateUtils2
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.cds.ChannelScheduleContentDto
import java.util.Date
import java.util.concurrent.TimeUnit

internal fun VideoStreamDto.buildAdRequest(
    videoAdsBaseUrl: String,
    shouldShowPauseAds: Boolean,
    anonymousId: String,
    customTargeting: Map<String, String>,
    customAdsParams: Map<String, String>,
) = AdsParameters(
    videoAdsBaseUrl = videoAdsBaseUrl,
    epochTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString(),
    customParams = hashMapOf<String, String>(
        "studio" to source,
        "ad_unit_mobile" to (adContext?.get("ad_unit_mobile") ?: ""),
    ).apply {
        // Caller maps are added after the two fixed keys, so a "studio" or "ad_unit_mobile" entry
        // in them overrides the stream's value, and customAdsParams wins over customTargeting on a
        // shared key.
        putAll(customTargeting)
        putAll(customAdsParams)
    },
    shouldShowPauseAds = shouldShowPauseAds,
    anonymousId = anonymousId,
)

internal fun VideoStreamDto.getCurrentScheduleItem(): ChannelScheduleContentDto? {
    val currentTime = Date()
    return scheduleItems?.firstOrNull {
        DateUtils2.isBetween(
            currentTime,
            start = it.dateStart,
            end = it.dateEnd
        )
    }
}

internal fun VideoStreamDto.getTimeRemainingMillis(): Long {
    // A null from remainingMillis falls back to two minutes (120000 ms), and a negative value is
    // clamped to 0.
    val minutelyProgramDuration =
        DateUtils2.remainingMillis(endDate)
            ?: TimeUnit.MINUTES.toMillis(2)

    return if (minutelyProgramDuration < 0) 0 else minutelyProgramDuration
}

internal fun VideoStreamDto.hasScheduleMatchingEndDate(): Boolean {
    return scheduleItems?.any {
        endDate == it.dateStart
    } ?: false
}

/**
 * When no schedule item covers the present moment, all four fields become null.
 */
internal fun VideoStreamDto.applyCurrentSchedule() {
    val staticSchedule = getCurrentScheduleItem()
    directImages = staticSchedule?.seriesImage
    startDate = staticSchedule?.dateStart
    endDate = staticSchedule?.dateEnd
    directLabel = staticSchedule?.serieTitle ?: staticSchedule?.episodeTitle
}
