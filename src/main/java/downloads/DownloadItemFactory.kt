/*
 * Turns downloaded Brightcove videos into card items for the downloads list. Each card gets a
 * details line with duration and size, a licence-expiry caption, a thumbnail URL, a navigation
 * step and a content configuration. The details line reuses formatTotalSize for a single video,
 * and that method sums what the download store reports for each video. Navigation is a small
 * StepData whose getters build fresh directions and step arguments from the video and the optional
 * ContentDto.
 */
package downloads

import android.content.Context
import androidx.navigation.NavDirections
import app.license.DownloadStore
import app.navigation.StepArguments
import app.navigation.StepData
import app.time.formatMillisCompact
import app.time2.Clock
import app.uistate.ContentUiState
import app.uistate.ItemUiState
import com.brightcove.player.model.Video
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.toolbox.VideoDetailsNavDirections
import com.sydarix.qub.toolbox.gallaNia.DimensionRatio
import com.sydarix.qub.toolbox.TimeUtils
import com.sydarix.qub.toolbox.multicontent.navigation.StepType
import com.videotron.clubillico.R
import java.math.RoundingMode
import java.net.URI
import java.text.DecimalFormat
import java.util.Date

/**
 * 1. Maps [Video] into UI list item.
 * 2. Prepares navigation for the item.
 * 3. Calculates video size and formats it in readable way.
 * 4. Builds info text for video item (description).
 */
class DownloadItemFactory(
    private val context: Context,
    private val offlineVideoManager: DownloadStore,
    private val clock: Clock,
) : DownloadItemMapper {

    /**
     * A video without a licence expiry date gets an empty caption. The thumbnail property is read
     * as either a URI or a String, and any other type or a missing value yields an empty image
     * URL.
     */
    override fun toListItem(video: Video, contentDto: ContentDto?): ItemUiState.CardTwoItemUiState {
        return ItemUiState.CardTwoItemUiState(
            itemId = video.id,
            title = video.name,
            subTitle = buildDetailsText(video),
            captionText = video.licenseExpiryDate?.let { formatExpiry(it) } ?: "",
            captionTextColor = R.color.brand,
            imageUrl = if (video.properties["thumbnail"] is URI) (video.properties["thumbnail"] as? URI)?.toString() ?: "" else video.properties["thumbnail"] as? String ?: "",
            imageRatio = DimensionRatio.RATIO_16_9,
            imageHeight = R.dimen.card_two_image_height,
            placeholderImage = R.drawable.placeholder_video,
            spanCount = -1,
            hasDownloadMenu = true,
            referenceId = video.referenceId,
            hasPlayButton = true,
            isOffline = true,
            typologyEnum = TypologyEnum.VIDEO,
            stepData = createNavigation(video, contentDto),
            contentListTypeEnum = ContentListTypeEnum.STANDARD,
            card = toContentItem(video, contentDto),
        )
    }

    /**
     * Sums the value enqueueDownload returns for each video, treated as bytes, then truncates to
     * whole megabytes by integer division; an empty list gives "0 Mo".
     */
    override fun formatTotalSize(videos: List<Video>): String {
        val total = videos.sumOf { offlineVideoManager.enqueueDownload(it) }
        val mb = total / (1024 * 1024)
        // Above 1024 MB the size switches to gigabytes with one decimal rounded up: 1536 MB
        // becomes 1.5 Go and 1025 MB becomes 1.1 Go, while exactly 1024 MB stays "1024 Mo". The
        // decimal separator follows the default locale.
        return if (mb > 1024) {
            val df = DecimalFormat("#.#")
            df.roundingMode = RoundingMode.CEILING
            "${df.format(mb / 1024.0)} Go"
        } else {
            "$mb Mo"
        }
    }

    private fun buildDetailsText(video: Video): String {
        // A missing or non-Long durationLong property counts as zero. A duration of zero or less
        // drops the duration part and its separator, leaving only the size, such as "350 Mo".
        val durationMillis = video.properties["durationLong"] as? Long ?: 0L
        val duration = formatMillisCompact(durationMillis)
        val size = formatTotalSize(listOf(video))
        return "${if (durationMillis > 0) "$duration | " else ""}$size"
    }

    /**
     * Days come from integer division of the remaining minutes by 1440, so 2000 minutes shows as 1
     * day. Above 1440 minutes the days text is used, from just over 1 minute up to exactly 1440
     * the text is for today, and 1 minute or less, including past dates, counts as expired.
     */
    private fun formatExpiry(expiryDate: Date): String {
        val minutesUntil = TimeUtils.minutesUntil(clock, expiryDate)
        val days = minutesUntil / (60 * 24)
        return when {
            minutesUntil > 60 * 24 -> context.getString(R.string.expires_in, days)
            minutesUntil > 1 -> context.getString(R.string.expires_today)
            else -> context.getString(R.string.expired)
        }
    }

    private fun createNavigation(video: Video, contentDto: ContentDto?): StepData {
        return OfflineVideoNavigation(contentDto = contentDto, video = video)
    }

    /**
     * A VideoDto passed in is used as it is. A null or other ContentDto is replaced by a new
     * VideoDto keyed by the video's referenceId, marked offline-enabled and labelled with the
     * video name.
     */
    private fun toContentItem(video: Video, contentDto: ContentDto?): ContentUiState {
        return ContentUiState.Configuration2(contentDto as? VideoDto ?: VideoDto(referenceId = video.referenceId).apply {
            offlineEnabled = true
                setLabel(video.name)
        })
    }


    /**
     * Getters rebuild their values on every read. With a null contentDto, slug and containerSlug
     * are empty and the source content id is null.
     */
    private class OfflineVideoNavigation(
        private val contentDto: ContentDto?,
        private val video: Video,
    ) : StepData {
        /**
         * Uses the same slug, title, analytics and container values as action, plus the video's
         * referenceId, which action does not carry.
         */
        override val content: NavDirections
            get() =
                VideoDetailsNavDirections.create(
                    slug = contentDto?.slug ?: "",
                    videoTitle = video.name,
                    analyticsDto = AnalyticsDto(
                        sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                        sourceContentId = contentDto?.parentAlias,
                    ),
                    containerSlug = contentDto?.containerSlug ?: "",
                    referenceId = video.referenceId,
                )


        /**
         * This is always a plain navigation step, whatever the content.
         */
        override val stepType: StepType
            get() = StepType.NAVIGATE

        override val action: StepArguments
            get() = StepArguments.VideoStepArguments(
                slug = contentDto?.slug ?: "",
                title = video.name,
                analytics = AnalyticsDto(
                    sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                    sourceContentId = contentDto?.parentAlias,
                ),
                containerSlug = contentDto?.containerSlug ?: "",
            )
    }

    companion object
}
