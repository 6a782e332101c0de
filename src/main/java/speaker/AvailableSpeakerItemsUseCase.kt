package speaker

import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Use case for getting the available speaker items.
 */
interface AvailableSpeakerItemsUseCase {
    /**
     * Starts the use case, beginning the process of discovering speakers.
     * @param coroutineScope The [CoroutineScope] in which to launch background tasks.
     */
    fun start(coroutineScope: CoroutineScope)

    /**
     * Returns a [SharedFlow] of the list of available [SpeakerItem]s.
     */
    val availableSpeakerItems: SharedFlow<List<SpeakerItem>>

}
