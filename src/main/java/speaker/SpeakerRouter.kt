/*
 * Switches audio output to a chosen speaker by its type, using the Cast controller for Cast routes
 * and the Bluetooth connection for Bluetooth addresses.
 */
package speaker

import androidx.mediarouter.media.MediaRouter.RouteInfo
import app.bluetooth.BluetoothAudioConnection
import cast.CastController
import com.sydarix.qub.common.media.player.SpeakerType
import com.sydarix.qub.media.speaker.SpeakerItem

class SpeakerRouter(
  private val castService: CastController,
  private val bluetoothA2dpWrapper: BluetoothAudioConnection,
) : SpeakerSelector {
  private fun connectBluetooth(address: String?) {
    address?.let {
      // Any current Bluetooth device is dropped before the new one is connected.
      bluetoothA2dpWrapper.disconnectDevice()
      bluetoothA2dpWrapper.connectDevice(it)
    }
  }
  private fun connectCast(routeInfo: RouteInfo?) {
    routeInfo?.let { castService.selectRoute(it) }
  }

  private fun disconnectBluetooth() {
    bluetoothA2dpWrapper.disconnectDevice()
  }

  private fun stopCastIfConnected() {
    if (castService.isConnected) {
      castService.endSession()
    }
  }
  override fun select(speakerItem: SpeakerItem) {
    // End any active cast session before switching
    stopCastIfConnected()

    when (speakerItem.type) {
      SpeakerType.DEVICE -> {
        disconnectBluetooth()
      }
      SpeakerType.CAST -> {
        connectCast(speakerItem.routeInfo)
      }
      SpeakerType.BLUETOOTH -> {
        connectBluetooth(speakerItem.address)
      }
      else -> {}
    }
  }
}
