/*
 * Holds the fullscreen player screen's arguments and rebuilds them from a Bundle. fromBundle
 * requires only the trackUUID key, fills every other missing key with a default, and passes the
 * values to the constructor in declaration order.
 */
package app.player.args

import android.os.Bundle
import android.os.Parcelable
import com.sydarix.qub.common.media.player.ShufflePlayStatus
import androidx.navigation.NavArgs
import androidx.annotation.Keep
import java.io.Serializable
import kotlin.jvm.JvmStatic

@Keep
data class FullscreenPlayerFragmentArgs(
    val trackUUID : String?,
    val shouldAutoPlay: Boolean,
    val inDownloadOnlyMode: Boolean,
    val shufflePlayStatus: ShufflePlayStatus,
    val liveMode: Boolean
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FullscreenPlayerFragmentArgs {

            // Set before any read so the stored ShufflePlayStatus object can be unmarshalled with
            // this class's loader.
            bundle.setClassLoader(FullscreenPlayerFragmentArgs::class.java.classLoader)
            // Only the key's presence is checked, so a key stored with a null value passes and
            // gives a null trackUUID.
            if (!bundle.containsKey("trackUUID")) {
                throw IllegalArgumentException("Required argument \"trackUUID\" is missing and does not have an android:defaultValue")
            }
            val trackId = bundle.getString("trackUUID")
            // Missing flags default as follows: shouldAutoPlay to true, and inDownloadOnlyMode and
            // liveMode to false.
            val shouldAutoPlay = if (bundle.containsKey("shouldAutoPlay")) bundle.getBoolean("shouldAutoPlay") else true
            val inDownloadOnlyMode = if (bundle.containsKey("inDownloadOnlyMode")) bundle.getBoolean("inDownloadOnlyMode") else false
            val shufflePlayStatus: ShufflePlayStatus
            if (bundle.containsKey("shufflePlayStatus")) {
                // Guards the untyped read below, since a Bundle value must be Parcelable or
                // Serializable, and Java enums count as Serializable.
                if (!Parcelable::class.java.isAssignableFrom(ShufflePlayStatus::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ShufflePlayStatus::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ShufflePlayStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null is rejected, whereas a missing key falls back to
                // NONE.
                shufflePlayStatus = bundle.get("shufflePlayStatus") as ShufflePlayStatus?
                    ?: throw IllegalArgumentException("Argument \"shufflePlayStatus\" is marked as non-null but was passed a null value.")
            } else {
                shufflePlayStatus = ShufflePlayStatus.NONE
            }
            val liveMode = if (bundle.containsKey("liveMode")) bundle.getBoolean("liveMode") else false


            return FullscreenPlayerFragmentArgs(
                trackId,
                shouldAutoPlay,
                inDownloadOnlyMode,
                shufflePlayStatus,
                liveMode
            )
        }
    }
}
