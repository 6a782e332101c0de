/*
 * Contract for a controller that starts a media item within a caller-supplied coroutine scope,
 * stops it, and publishes refresh state as a shared flow.
 */
package player3

import com.sydarix.qub.common.home.RefreshStateEnum
import com.sydarix.qub.common.media.dto.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

interface MediaController2 {
    fun stop()
    val refreshState: SharedFlow<RefreshStateEnum>
    fun start(track: MediaItem?, scope: CoroutineScope)
}
