/*
 * Contract for deciding, from the current playback position and recommendation type, whether
 * playback can resume, using a coroutine scope the caller supplies.
 */
package app.recommendations

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.recommendations.RecommendationTypeEnum
import kotlinx.coroutines.CoroutineScope

interface PlaybackResumeChecker {

    fun canResume(
        currentPlaybackPosition: Long,
        recommendationType: RecommendationTypeEnum,
        coroutineScope: CoroutineScope
    ): CommonResult<Boolean>
}
