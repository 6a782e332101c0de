/*
 * Contract that pairs the speaker and current-speaker StateFlows with a Boolean availability
 * StateFlow, bracketed by start in a caller scope and by dispose.
 */
package media.speaker

import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface SpeakerAvailabilityProvider {
    val speakerItemsFlow: StateFlow<List<SpeakerItem>>
    val currentSpeakerFlow: StateFlow<SpeakerItem?>

    val availabilityFlow: StateFlow<Boolean>

    fun start(coroutineScope: CoroutineScope)
    fun dispose()
}
