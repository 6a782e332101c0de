/*
 * Contract for a speaker source that publishes listed and current speakers as StateFlows between
 * start and dispose.
 */
package media.speaker

import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface SpeakerItemProvider {
    val speakerItemsFlow: StateFlow<List<SpeakerItem>>
    val currentSpeakerFlow: StateFlow<SpeakerItem?>

    fun start(coroutineScope: CoroutineScope)
    fun dispose()
}
