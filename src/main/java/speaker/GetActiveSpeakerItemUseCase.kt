/*
 * Merges the Cast and Bluetooth providers' current speakers into one state flow of the active
 * speaker, preferring Cast when both report one. start launches the merging collector, then starts
 * both providers in the given scope. combine emits only once each provider flow has emitted at
 * least once, and until then the flow holds the factory's default item.
 */
package speaker

import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import media.speaker.CastSpeakerItemSource
import media.speaker.SpeakerItemFactory
import media.speaker.SpeakerItemProvider

class GetActiveSpeakerItemUseCase(
    private val bluetoothSpeakerItemProvider: SpeakerItemProvider,
    private val castSpeakerItemProvider: CastSpeakerItemSource,
    private val speakerItemFactory: SpeakerItemFactory,
) : ActiveSpeakerItemUseCase {

    /**
     * Seeded with the default item so readers get a value even before start is called.
     */
    private val _activeSpeakerItem = MutableStateFlow(speakerItemFactory.createDefaultSpeakerItem())
    override val activeSpeakerItem: StateFlow<SpeakerItem> = _activeSpeakerItem.asStateFlow()

    private fun startProviders(coroutineScope: CoroutineScope) {
        bluetoothSpeakerItemProvider.start(coroutineScope)
        castSpeakerItemProvider.start(coroutineScope)
    }

    private suspend fun updateActiveSpeakerItem(activeSpeaker: SpeakerItem?) {
        // A null from both providers falls back to the default, so the flow never holds null; for
        // example Cast null with Bluetooth B yields B, and both null yields the default.
        val speakerData = activeSpeaker ?: speakerItemFactory.createDefaultSpeakerItem()
        _activeSpeakerItem.emit(speakerData)
    }
    private fun observeProviderFlows(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            combine(
                castSpeakerItemProvider.currentSpeakerFlow,
                bluetoothSpeakerItemProvider.currentSpeakerFlow
            ) { cast: SpeakerItem?, bluetooth: SpeakerItem? ->
                cast ?: bluetooth
            }
                .collect { activeSpeaker ->
                    updateActiveSpeakerItem(activeSpeaker)
                }
        }
    }

    override fun start(coroutineScope: CoroutineScope) {
        observeProviderFlows(coroutineScope)
        startProviders(coroutineScope)
    }
}
