/*
 * Maps a speaker's type to its icon and its display label.
 */
package app.eldaria

import android.content.Context
import com.sydarix.qub.common.media.player.SpeakerType
import com.sydarix.qub.media.speaker.SpeakerItem
import com.videotron.clubillico.R

object SpeakerItemUtils {
    /**
     * The when expression covers all three types, so adding a type fails to compile here until it
     * gets a branch.
     */
    fun getSpeakerIcon(speakerItem: SpeakerItem) = when (speakerItem.type) {
        SpeakerType.DEVICE -> R.drawable.ic_device
        SpeakerType.BLUETOOTH -> R.drawable.ic_bluetooth
        SpeakerType.CAST -> R.drawable.ic_cast
    }

    fun getSpeakerLabel(
        context: Context,
        speakerItem: SpeakerItem
    ) = when (speakerItem.type) {
        SpeakerType.DEVICE -> context.getString(R.string.this_device)
        // A title is used when present. A Bluetooth item with a null title shows the generic
        // Bluetooth string, while DEVICE never uses the title.
        SpeakerType.BLUETOOTH -> speakerItem.title ?: context.getString(R.string.bluetooth)
        SpeakerType.CAST -> speakerItem.title ?: context.getString(R.string.chromecast)
    }
}
