/*
 * Mirrors the available and active speaker items from two use cases into state flows, and after a
 * fixed delay disposes the cast provider and sets an availability flag. start launches both
 * collectors in the given scope, then posts the delayed stop on the handler, then starts the use
 * cases. dispose clears that pending stop and disposes both providers. The three public flows are
 * read-only views of the private mutable flows.
 */
package media.speaker

import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import media.util.LooperHandler
import speaker.ActiveSpeakerItemUseCase
import speaker.AvailableSpeakerItemsUseCase

/**
 * This class provides available and active [SpeakerItem]s.
 * For initialization please use [start]. Use public getters to work with data.
 */
class SpeakerItemService(
    private val bluetoothSpeakerItemProvider: SpeakerItemProvider,
    private val castSpeakerItemProvider: CastSpeakerItemSource,
    private val getAvailableSpeakerItemsUseCase: AvailableSpeakerItemsUseCase,
    private val getActiveSpeakerItemUseCase: ActiveSpeakerItemUseCase,
    private val handler: LooperHandler,
): SpeakerAvailabilityProvider {
    private val availableSpeakers: MutableStateFlow<List<SpeakerItem>> = MutableStateFlow(emptyList())
    private val activeSpeaker: MutableStateFlow<SpeakerItem?> = MutableStateFlow(null)

    /**
     * Starts false and becomes true only in stopCastRoutesDiscovery, once the timed stop has run.
     */
    private val discoveryActive: MutableStateFlow<Boolean> = MutableStateFlow(false)


    override fun start(coroutineScope: CoroutineScope) {
        observeSpeakers(coroutineScope)
        scheduleDiscoveryStop(coroutineScope)
        startUseCases(coroutineScope)
    }

    override val speakerItemsFlow: StateFlow<List<SpeakerItem>> get() = availableSpeakers.asStateFlow()

    override val currentSpeakerFlow: StateFlow<SpeakerItem?> get() = activeSpeaker.asStateFlow()

    override val availabilityFlow: StateFlow<Boolean> get() = discoveryActive.asStateFlow()

    /**
     * Passing null removes every pending callback, so disposing within the first 8 seconds cancels
     * the stop and availability stays false.
     */
    override fun dispose() {
        handler.removeCallbacksAndMessages(null)
        bluetoothSpeakerItemProvider.dispose()
        castSpeakerItemProvider.dispose()
    }

    private fun startUseCases(scope: CoroutineScope) {
        getAvailableSpeakerItemsUseCase.start(scope)
        getActiveSpeakerItemUseCase.start(scope)
    }

    private fun observeSpeakers(scope: CoroutineScope) {
        observeAvailableSpeakers(scope)
        observeActiveSpeaker(scope)
    }

    /**
     * Each collector runs until the given scope is cancelled, relaying every emitted value
     * unchanged.
     */
    private fun observeActiveSpeaker(scope: CoroutineScope) = scope.launch {
        getActiveSpeakerItemUseCase.activeSpeakerItem.collect {
            activeSpeaker.emit(it)
        }
    }

    private fun observeAvailableSpeakers(scope: CoroutineScope) = scope.launch {
        getAvailableSpeakerItemsUseCase.availableSpeakerItems.collect {
            availableSpeakers.emit(it)
        }
    }

    /**
     * Runs on the handler's looper after TIMEOUT; the captured scope is later used to emit the
     * flag.
     */
    private fun scheduleDiscoveryStop(scope: CoroutineScope) {
        handler.postDelayed(
            { stopCastRoutesDiscovery(scope) }, TIMEOUT
        )
    }

    /**
     * The cast provider is disposed before the flag is emitted, and the emit runs in a new
     * coroutine.
     */
    private fun stopCastRoutesDiscovery(scope: CoroutineScope) {
        castSpeakerItemProvider.dispose()
        scope.launch {
            discoveryActive.emit(true)
        }
    }

    companion object {
        /**
         * Milliseconds for postDelayed, so the stop runs 8 seconds after start.
         */
        private const val TIMEOUT = 8000L
    }
}
