/*
 * Contract for a Cast speaker source that exposes listed and current speakers as StateFlows, with
 * start, on-demand refresh and dispose.
 */
package media.speaker

import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface CastSpeakerItemSource {
    val speakerItemsFlow: StateFlow<List<SpeakerItem>>
    val currentSpeakerFlow: StateFlow<SpeakerItem?>

    fun start(coroutineScope: CoroutineScope)
    fun refresh(coroutineScope: CoroutineScope)
    fun dispose()
}
