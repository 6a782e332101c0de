/*
 * Holds live-stream state: a shared flow for stream updates, a map of streams by string key, and a
 * two-minute cache lifetime. The class declares this state only and defines no methods.
 */
package app.playback5

import app.time2.Clock
import com.sydarix.qub.common.media.dto.VideoStreamDto
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import livestream.LiveStreamSource
import liveprogram.ResolveLiveProgramUseCase

class LiveStreamCache(
    private val resolveLiveProgramUseCase: ResolveLiveProgramUseCase,
    private val clock: Clock,
) : LiveStreamSource {

    private val updateChannel = MutableSharedFlow<VideoStreamDto>()
    private var streamCache: MutableMap<String, VideoStreamDto> = mutableMapOf()

    companion object {
        private val CACHE_TTL_MS = TimeUnit.MINUTES.toMillis(2)
    }
}
