package speaker

import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Use case for getting the currently active speaker item.
 */
interface ActiveSpeakerItemUseCase {
    /**
     * Starts monitoring for currently active speakers.
     */
    fun start(coroutineScope: CoroutineScope)

    /**
     * Returns a [StateFlow] of the currently active [SpeakerItem].
     * This flow emits the default item if no active speaker is found.
     */
    val activeSpeakerItem: StateFlow<SpeakerItem>
}
