/*
 * Decides, as playback nears the end of a track, whether to queue recommended tracks and whether
 * playback can resume with them. canResume is the entry point. When at most 15 whole seconds
 * remain and continuous playback is permitted, it turns repeat on, starts an asynchronous fetch
 * that replaces the player's tracks, and reports false. Otherwise it reports true only at exactly
 * zero seconds remaining with a non-empty queue. Continuous playback requires index 0 on the last
 * track, a network connection with download-only mode off, and the continuous-music preference,
 * which defaults to on.
 */
package recommendations

import app.prefs.PreferenceStore
import app.recommendations.PlaybackResumeChecker
import app.recommendations.RecommendationFetcher
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.library.DownloadOnlyState
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.recommendations.RecommendationTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network2.NetworkStatus
import playback2.MediaPlaybackController

class LoadRecommendationsUseCase(
    private val queuePlayerService: MediaPlaybackController,
    private val propertiesService: PreferenceStore,
    private val connectivityService: NetworkStatus,
    private val recommendationsByTypeProvider: RecommendationFetcher,
) : PlaybackResumeChecker {

    private fun loadRecommendations(recommendationType: RecommendationTypeEnum, coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // Up to 20 items are requested. Only MediaItem entries replace the tracks, and null
            // data yields an empty list.
            val result = recommendationsByTypeProvider.fetchRecommendationsByType(recommendationType, 20)
            if (result.status == Status.SUCCESS) {
                queuePlayerService.replaceMediaTracks(result.data?.filterIsInstance<MediaItem>()?.toMutableList() ?: mutableListOf())
            }
            // Repeat is turned off whether or not the fetch succeeded, undoing the repeat that
            // canResume enabled before launching.
            queuePlayerService.setRepeatEnabled(false)
        }
    }

    private fun getDownloadOnlyState(): DownloadOnlyState {
        return if (!connectivityService.isConnected()) {
            DownloadOnlyState.NOT_CONNECTED
        } else if (propertiesService.getBoolean("DOWNLOADS_ONLY", false)) {
            DownloadOnlyState.WAS_ON
        } else {
            DownloadOnlyState.WAS_OFF
        }
    }

    private fun getSecondsRemaining(currentPosition: Long): Long {
        // Both values are truncated to whole seconds before subtracting. For example, a 185400 ms
        // duration at 171000 ms gives 185 - 171 = 14. A null duration counts as 0, which makes the
        // result zero or negative.
        return (queuePlayerService.getDuration() ?: 0L) / 1000 - currentPosition / 1000
    }

    private fun shouldLoadRecommendations(currentPosition: Long): Boolean {
        return getSecondsRemaining(currentPosition) <= 15 &&
                isContinuousPlaybackAllowed() &&
                !queuePlayerService.hasNext &&
                queuePlayerService.getQueue().isEmpty()
    }

    private fun isContinuousPlaybackAllowed(): Boolean {
        return queuePlayerService.currentIndex == 0 &&
                queuePlayerService.isLastTrack &&
                getDownloadOnlyState() == DownloadOnlyState.WAS_OFF &&
                propertiesService.getBoolean("CONTINUOUS_MUSIC_ENABLED", true)
    }

    private fun hasRecommendationsAt(currentPosition: Long): CommonResult<Boolean> {
        // Only an exact zero counts here; negative values, such as those from a null duration, do
        // not.
        val isTimeToResume =  getSecondsRemaining(currentPosition) == 0L
        return if (isTimeToResume && isContinuousPlaybackAllowed() && queuePlayerService.getQueue().isNotEmpty()) {
            CommonResult.success(true)
        } else {
            CommonResult.success(false)
        }
    }

    override fun canResume(
        currentPlaybackPosition: Long,
        recommendationType: RecommendationTypeEnum,
        coroutineScope: CoroutineScope
    ): CommonResult<Boolean> {
        return if (shouldLoadRecommendations(currentPlaybackPosition)) {
            queuePlayerService.setRepeatEnabled(true)
            loadRecommendations(recommendationType, coroutineScope)
            CommonResult.success(false)
        } else {
            hasRecommendationsAt(currentPlaybackPosition)
        }
    }

}
