/*
 * Contract for building speaker items; the Cast and Bluetooth builders default their argument to
 * null to produce a placeholder item.
 */
package media.speaker

import android.bluetooth.BluetoothDevice
import androidx.mediarouter.media.MediaRouter.RouteInfo
import com.sydarix.qub.media.speaker.SpeakerItem

interface SpeakerItemFactory {
    fun createDefaultSpeakerItem(): SpeakerItem
    fun createCastSpeakerItem(castRoute: RouteInfo? = null): SpeakerItem
    fun createBluetoothSpeakerItem(device: BluetoothDevice? = null): SpeakerItem
}
