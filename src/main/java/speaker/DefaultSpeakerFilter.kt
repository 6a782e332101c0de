package speaker

import com.sydarix.qub.common.media.player.SpeakerType
import com.sydarix.qub.media.speaker.SpeakerItem

/**
 * Default implementation of the SpeakerFilter.
 * Filters out Bluetooth devices without an address and Cast devices that lack a RouteInfo.
 */
class DefaultSpeakerFilter : SpeakerFilter {
    override fun isAvailable(speakerItem: SpeakerItem): Boolean {
        // The when has no else branch, so a new SpeakerType stops compilation here until it is
        // handled.
        return when (speakerItem.type) {
            SpeakerType.DEVICE -> true
            SpeakerType.BLUETOOTH -> !speakerItem.address.isNullOrBlank()
            SpeakerType.CAST -> speakerItem.routeInfo != null
        }
    }
}
