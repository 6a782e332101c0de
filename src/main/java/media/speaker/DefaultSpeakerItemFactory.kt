/*
 * Builds SpeakerItem values for the device, Cast and Bluetooth speaker types. A null route or
 * device yields an item of that type with null details, which the providers use as a placeholder.
 */
package media.speaker

import android.bluetooth.BluetoothDevice
import androidx.mediarouter.media.MediaRouter.RouteInfo
import com.sydarix.qub.common.media.player.SpeakerType
import com.sydarix.qub.media.speaker.SpeakerItem

class DefaultSpeakerItemFactory : SpeakerItemFactory {
    override fun createDefaultSpeakerItem(): SpeakerItem {
        return SpeakerItem(
            SpeakerType.DEVICE,
        )
    }

    override fun createCastSpeakerItem(castRoute: RouteInfo?): SpeakerItem {
        return SpeakerItem(
            SpeakerType.CAST,
            title = castRoute?.name,
            routeInfo = castRoute,
        )
    }

    /**
     * The name and address are passed as the second and third positional arguments.
     */
    override fun createBluetoothSpeakerItem(device: BluetoothDevice?): SpeakerItem {
        return SpeakerItem(
            SpeakerType.BLUETOOTH,
            device?.name,
            device?.address,
        )
    }
}
