/*
 * Builds the list of selectable speakers by joining the Bluetooth and Cast providers' lists,
 * putting the default speaker at the front whenever the active speaker is not of type DEVICE.
 * start brings up the active-speaker use case, launches the combining collector, then starts and
 * refreshes the providers.
 */
package speaker

import com.sydarix.qub.common.media.player.SpeakerType
import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import media.speaker.CastSpeakerItemSource
import media.speaker.SpeakerItemFactory
import media.speaker.SpeakerItemProvider

class GetAvailableSpeakerItemsUseCase(
    private val bluetoothSpeakerItemProvider: SpeakerItemProvider,
    private val castSpeakerItemProvider: CastSpeakerItemSource,
    private val speakerItemFactory: SpeakerItemFactory,
    private val getActiveSpeakerItemUseCase: ActiveSpeakerItemUseCase,
) : AvailableSpeakerItemsUseCase {

    /**
     * No replay: a list emitted while nobody collects is lost, and emit suspends until current
     * collectors take each list.
     */
    private val _availableSpeakerItems = MutableSharedFlow<List<SpeakerItem>>()
    override val availableSpeakerItems: SharedFlow<List<SpeakerItem>> = _availableSpeakerItems.asSharedFlow()

    private fun startProviders(coroutineScope: CoroutineScope) {
        bluetoothSpeakerItemProvider.start(coroutineScope)
        castSpeakerItemProvider.start(coroutineScope)
        castSpeakerItemProvider.refresh(coroutineScope)
    }

    /**
     * For example Bluetooth [B1] and Cast [C1] with C1 active give [default, B1, C1], while with
     * the device speaker active they give [B1, C1].
     */
    private suspend fun updateAvailableSpeakerItems(items: MutableList<SpeakerItem>) {
        // add default speaker to items only when the current speaker is not default
        if (isNonDeviceSpeakerActive()) items.add(0, speakerItemFactory.createDefaultSpeakerItem())

        _availableSpeakerItems.emit(items)
    }

    private fun observeFlows(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // The active speaker is combined only so that a change to it produces a new list; the
            // lambda ignores it, and the DEVICE check reads the state flow's current value
            // instead.
            combine(
                bluetoothSpeakerItemProvider.speakerItemsFlow,
                castSpeakerItemProvider.speakerItemsFlow,
                getActiveSpeakerItemUseCase.activeSpeakerItem
            ) { bluetoothList, castList, activeSpeaker ->
                bluetoothList + castList
            }.collect { items ->
                updateAvailableSpeakerItems(items.toMutableList())
            }
        }
    }

    private fun isNonDeviceSpeakerActive(): Boolean {
        val activeSpeaker = getActiveSpeakerItemUseCase.activeSpeakerItem.value
        return activeSpeaker.type != SpeakerType.DEVICE
    }

    override fun start(coroutineScope: CoroutineScope) {
        getActiveSpeakerItemUseCase.start(coroutineScope)
        observeFlows(coroutineScope)
        startProviders(coroutineScope)
    }
}
