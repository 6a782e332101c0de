package jobs

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import kotlin.math.min

/**
 * An AudioTrack that plays as a device's does: its playhead moves with the clock while it plays (Robolectric's counts
 * every frame written as played, so a video would play through at once).
 */
@Implements(AudioTrack::class)
class DeviceAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var played = 0.0
    private var at = 0L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.elapsedRealtimeNanos()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING && at > 0) played += (now - at) * track.sampleRate / 1e9
        at = now
        played = min(played, super.getPlaybackHeadPosition().toDouble())
        return played.toInt()
    }

    /** The gain the player sets, as the device's mixer applies it to the track. */
    @Implementation
    protected fun setVolume(gain: Float): Int {
        Companion.gain = gain
        return AudioTrack.SUCCESS
    }

    companion object {
        /** The gain last set on any track. */
        @Volatile var gain = 1f
    }
}
