/*
 * Resolves a video by reference ID, preferring a queued download whose license has not expired. It
 * exposes the video, errors, player parameters and values read from the video's custom fields as
 * LiveData. loadVideo queries the catalog: geo-blocked errors are published as they are, while
 * other errors and found videos go through handleVideoResult. There, a matching unexpired download
 * is looked up in the offline catalog with the online video as fallback; otherwise the online
 * video or the error is published. Show name and season/episode are derived from each posted video
 * and default to empty strings.
 */
package app.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.OfflineCallback
import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import player.error.CatalogErrorMatcher

abstract class VideoDownloadViewModel(private val catalog: OfflineCatalog) : ViewModel() {

    private val playerParamsLiveData = MutableLiveData<VideoPlayerParams>()
    private val videoLiveData = MutableLiveData<Video>()
    private val errorsLiveData = MutableLiveData<List<CatalogError>>()
    private val showNameLiveData = videoLiveData.map { video ->
        val map = video.getCustomFields()
        map?.get("showname")?.toString() ?: ""
    }
    /**
     * Missing fields become empty strings, so a video with only seasonnumber 2 yields Pair("2",
     * "").
     */
    private val seasonEpisodeLiveData = videoLiveData.map { video ->
        val map = video.getCustomFields()
        val seasonNumber = (map?.get("seasonnumber")?.toString() ?: "")
        val episodeNumber = map?.get("episodenumber")?.toString() ?: ""
        Pair(seasonNumber, episodeNumber)
    }

    val errors: LiveData<List<CatalogError>>
        get() = errorsLiveData

    val seasonEpisode: LiveData<Pair<String, String>>
        get() = seasonEpisodeLiveData

    val showName: LiveData<String>
        get() = showNameLiveData

    val video: LiveData<Video>
        get() = videoLiveData

    val playerParams: LiveData<VideoPlayerParams>
        get() = playerParamsLiveData

    /**
     * Returns the anonymous ID from the current player params' ads parameters, or an empty string
     * if the params, the ads parameters or the ID are absent.
     */
    val referenceId3: String
        get() {
            val params = playerParamsLiveData.value
            val adsParameters = params?.adsParameters
            return adsParameters
                ?.anonymousId?.let { anonymousId ->
                anonymousId
            } ?: ""
        }

    private fun postVideo(video: Video) {
        // This uses setValue, so callers must be on the main thread.
        videoLiveData.value = video
    }

    private fun lookupOfflineVideo(
        video: Video,
        fallback: Video?
    ) {
        // Load the downloaded copy from the offline catalog; if it cannot be found,
        // post the fallback video instead.
        catalog.findOfflineVideoById(
            video.id,
            object : OfflineCallback<Video?> {
                // A successful lookup that returns null posts the fallback, if there is one.
                override fun onSuccess(offlineVideo: Video?) {
                    (offlineVideo ?: fallback)?.let {
                        postVideo(it) // Post video if loaded from OfflineCatalog, else the fallback
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    // Catalog cannot find a downloaded video
                    fallback?.let {
                        postVideo(it)
                    }
                }
            })
    }

    private fun handleVideoResult(
        referenceId: String,
        video: Video?,
        error: CatalogError?
    ) {

        // Queued downloads are matched on referenceId with null entries skipped, and the first
        // match wins.
        val offlineDownload = catalog.findAllQueuedVideoDownload().filterNotNull().find {
            it.referenceId == referenceId
        }
        if (offlineDownload != null &&
            !OrientationUtils.isLicenseExpired(offlineDownload)
        ) {
            // Returning here skips the online video or error below. If the offline lookup finds
            // nothing and the online result was an error, nothing is published.
            return lookupOfflineVideo(offlineDownload, video)
        }
        if (video != null) {
            postVideo(video)
        } else if (error != null) {
            errorsLiveData.value = listOf(error)
        }
    }

    fun setPlayerParams(videoPlayerParams: VideoPlayerParams) {
        playerParamsLiveData.value = videoPlayerParams
    }

    fun loadVideo(referenceId: String) {
        catalog.findVideoByReferenceID(
            referenceId,
            object : VideoListener() {
                override fun onError(errors: List<CatalogError>) {
                    // Only the first error is checked for geo-blocking, and an empty list
                    // publishes nothing.
                    val error = errors.firstOrNull()
                    if (error != null) {
                        if (CatalogErrorMatcher.isGeoBlocked(error)) {
                            errorsLiveData.value = errors
                        } else {
                            handleVideoResult(
                                referenceId = referenceId,
                                video = null,
                                error = error
                            )
                        }
                    }
                }

                override fun onVideo(video: Video?) {
                    handleVideoResult(
                        referenceId = referenceId,
                        video = video,
                        error = null
                    )
                }
            }
        )
    }
}
