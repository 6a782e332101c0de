/*
 * Concrete foreground player service that takes its metadata and playback controller from Koin and
 * uses the same channel id as the base class's registered channel. On task removal it stops
 * playback and the service.
 */
package com.sydarix.qub.toolbox.music.player.notification

import android.content.Intent
import playback.meta.MediaMetadata2
import org.koin.android.ext.android.inject
import playback2.MediaPlaybackController

class PlayerNotificationForegroundService : BasePlayerNotificationForegroundService() {
    override val channelId: String = "audio_background"
    override val notificationData: MediaMetadata2 by inject()
    override val playbackController: MediaPlaybackController by inject()

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Playback is recorded only if a real notification was posted, then the track is stopped
        // and the service ends.
        if (isForeground) {
            player.trackCurrentTrackPlayback()
        }
        playbackController.stopMediaTrack()
        transportControls.onStop()
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }
}
