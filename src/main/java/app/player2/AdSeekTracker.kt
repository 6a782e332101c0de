/*
 * Builds cast media data from the inherited player parameters and decides whether a seek is worth
 * tracking on ad-supported content. A seek counts only if it lands more than SEEK_THRESHOLD_MS
 * past lastSeekPosition and more than that before the end. Callers record the previous seek
 * through setLastSeekPosition, which starts at 0.
 */
package app.player2

import app.cast.media.CastMediaData
import app.cast.media.ShowCastItem
import app.video.VideoDownloadViewModel
import app.video.getPlaybackUrl
import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.model.Video

open class AdSeekTracker(catalog: OfflineCatalog) : VideoDownloadViewModel(catalog) {
    private var lastSeekPosition = 0L

    private companion object {
        private const val SEEK_THRESHOLD_MS = 5000L
    }

    /**
     * True only when the current playerParams value has "video_ad_status" equal to "AD_SUPPORTED";
     * null params or a missing key give false.
     */
    val isAdSupported: Boolean
        get() = playerParams.value?.adParamsMap?.get("video_ad_status") == "AD_SUPPORTED"

    /**
     * Returns null when no player params are set. A null video or missing URL gives an empty
     * contentUrl, and title falls back to the video name, then to an empty string.
     */
    fun buildAdRequest(video: Video?): CastMediaData? {
        val params = playerParams.value ?: return null
        return ShowCastItem(
            showTitle = params.showTitle,
            contentId = params.id,
            id = params.referenceId,
            contentUrl = video?.getPlaybackUrl().orEmpty(),
            title = params.title ?: video?.name.orEmpty(),
            image = params.image,
            accessToken = params.accessToken,
            refreshToken = params.refreshToken,
            idToken = params.idToken,
            qubConnectId = params.qubConnectId,
            adContext = params.adsParameters?.customParams,
            familyType = params.familyType,
            castTrackingObject = params.castTrackingObject,
            nextId = params.nextId,
            containerSlug = params.containerSlug,
            accountProfileId = params.accountProfileId,
            senderDeviceId = params.deviceId
        )
    }

    /**
     * Example with lastSeekPosition 10000 and duration 60000: 16000 passes (gap 6000 > 5000, 16000
     * < 55000), 15000 fails because the check is strict, and 56000 fails the end check.
     */
    fun shouldTrackSeek(position: Long, duration: Long): Boolean =
        isAdSupported && isPastSeekThreshold(position) && isBeforeEnd(position, duration)

    fun setLastSeekPosition(lastSeekPosition: Long) {
        this.lastSeekPosition = lastSeekPosition
    }

    private fun isPastSeekThreshold(newPosition: Long): Boolean =
        newPosition - lastSeekPosition > SEEK_THRESHOLD_MS

    private fun isBeforeEnd(newPosition: Long, totalDuration: Long): Boolean =
        newPosition < totalDuration - SEEK_THRESHOLD_MS
}
