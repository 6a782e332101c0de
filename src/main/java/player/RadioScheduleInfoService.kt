/*
 * Schedules one refresh signal for when an audio stream's next radio schedule starts. start
 * computes the delay from the current time and, if there is one, has Scheduler2 run a callback
 * that emits TIMER_WENT_OFF in the caller's scope. stop cancels the timer.
 */
package player

import com.sydarix.qub.common.home.RefreshStateEnum
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import player3.MediaController2
import app.timing.Scheduler2

class RadioScheduleInfoService(private val timer: Scheduler2) :
    MediaController2 {


    private val refreshStateFlow = MutableSharedFlow<RefreshStateEnum>()
    override val refreshState: SharedFlow<RefreshStateEnum>
        get() = refreshStateFlow.asSharedFlow()

    override fun start(
        track: MediaItem?,
        scope: CoroutineScope
    ) {
        // Null tracks, tracks that are not audio streams, and streams with no next-schedule delay
        // schedule nothing.
        val audioStreamDto = (track as? AudioStreamDto)
        val nextRadioScheduleMillis =
            audioStreamDto?.getNextRadioScheduleStartDelay(System.currentTimeMillis())
        if (nextRadioScheduleMillis != null) {
            // Signals a refresh once the next radio schedule begins.
            timer.schedule2(
                nextRadioScheduleMillis.toLong(),
            ) {
                // emit is a suspend function, so it is launched in the scope. With no replay
                // buffer, the signal is lost if nothing is collecting at that moment.
                scope.launch {
                    refreshStateFlow.emit(RefreshStateEnum.TIMER_WENT_OFF)
                }
            }
        }

    }

    override fun stop() {
        timer.cancel()
    }
}
