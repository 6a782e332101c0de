/*
 * Turns Bluetooth audio connection state into speaker items for observers. start registers this
 * object as the connection's listener and publishes a first snapshot. Each onConnectionChanged
 * callback records whether Bluetooth is enabled and publishes a new snapshot through the scope
 * saved by start. A snapshot builds the speaker list and the current speaker (from the active
 * device) on the calling thread, then emits both StateFlows from a coroutine launched in that
 * scope. dispose closes the connection, cancels the last emission job and clears the scope so
 * start can run again.
 */
package media.speaker

import android.bluetooth.BluetoothDevice
import app.bluetooth.BluetoothAudioConnection
import app.bluetooth.ConnectionListener
import cast.CastController
import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BluetoothSpeakerItemProvider(
    private val bluetoothA2dpWrapper: BluetoothAudioConnection,
    private val castService: CastController,
    private val speakerItemFactory: SpeakerItemFactory,
) : SpeakerItemProvider, ConnectionListener {
    private val speakerItems = MutableStateFlow(listOf<SpeakerItem>())
    override val speakerItemsFlow: StateFlow<List<SpeakerItem>>
        get() = speakerItems.asStateFlow()

    private val currentSpeaker = MutableStateFlow<SpeakerItem?>(null)
    override val currentSpeakerFlow: StateFlow<SpeakerItem?>
        get() = currentSpeaker.asStateFlow()

    private var bluetoothEnabled = false
    private var scope: CoroutineScope? = null
    private var collectJob: Job? = null

    private fun buildCurrentSpeakerItem(): SpeakerItem? = when (val device = bluetoothA2dpWrapper.getActiveDevice()) {
        null -> null
        else -> speakerItemFactory.createBluetoothSpeakerItem(device)
    }

    /**
     * While a Cast session is connected, every connected audio device is listed; otherwise only
     * the inactive ones are.
     */
    private fun getInactiveDevicesIfNecessary(): List<BluetoothDevice> = when {
        castService.isConnected -> bluetoothA2dpWrapper.getConnectedAudioDevices()
        else -> bluetoothA2dpWrapper.getInactiveDevices()
    }

    /**
     * Disabled Bluetooth gives an empty list. Enabled Bluetooth with no connected audio devices
     * gives one placeholder item built from a null device. Otherwise the list comes from
     * getInactiveDevicesIfNecessary.
     */
    private fun buildSpeakerItems(): List<SpeakerItem> = when {
        !bluetoothEnabled -> listOf()
        bluetoothA2dpWrapper.getConnectedAudioDevices().isEmpty() -> listOf(speakerItemFactory.createBluetoothSpeakerItem())
        else -> getInactiveDevicesIfNecessary().map { speakerItemFactory.createBluetoothSpeakerItem(it) }
    }

    private fun notifyObservers(coroutineScope: CoroutineScope) {
        val speakers = buildSpeakerItems()
        val currentSpeaker = buildCurrentSpeakerItem()

        // collectJob keeps only the most recent launch, and that is the job dispose cancels.
        collectJob = coroutineScope.launch {
            speakerItems.emit(speakers)
            this@BluetoothSpeakerItemProvider.currentSpeaker.emit(currentSpeaker)
        }
    }

    override fun start(coroutineScope: CoroutineScope) {
        // The null check makes repeated start calls no-ops until dispose clears the scope.
        if (scope == null) {
            scope = coroutineScope
            bluetoothA2dpWrapper.openConnection(this)
            notifyObservers(coroutineScope)
        }
    }

    override fun onConnectionChanged(connected: Boolean) {
        bluetoothEnabled = connected
        scope?.run(::notifyObservers)
    }

    override fun dispose() {
        bluetoothA2dpWrapper.closeConnection()
        collectJob?.cancel()
        scope = null
    }
}
