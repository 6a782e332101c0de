/*
 * Builds navigation directions to the full-screen player from a companion object, so callers need
 * no instance of the abstract class. getDefaultPlayer returns a fixed pop-to-player direction,
 * while startPlayback passes a nullable track UUID and four playback flags unchanged, in order, to
 * the generated directions.
 */
package com.sydarix.qub.toolbox.music.player

import com.sydarix.qub.common.media.player.ShufflePlayStatus
import com.sydarix.qub.toolbox.FullScreenPlayerDirections

import androidx.navigation.NavDirections

import androidx.annotation.Keep

@Keep
abstract class PlayerSupport {

    companion object Factory {
        fun getDefaultPlayer(): NavDirections {
            return FullScreenPlayerDirections.toPopToFullScreenPlayer()
        }

        /**
         * Defaults let a caller pass only the UUID: autoplay on, download-only off, no shuffle,
         * not live.
         */
        fun startPlayback(
            trackUUID: String?,
            shouldAutoPlay: Boolean = true,
            inDownloadOnlyMode: Boolean = false,
            shufflePlayStatus: ShufflePlayStatus = ShufflePlayStatus.NONE,
            liveMode: Boolean = false,
        ): NavDirections
        {
            return FullScreenPlayerDirections.toFullScreenPlayer( trackUUID,
                                                                                                shouldAutoPlay,
                                                                                                inDownloadOnlyMode,
                                                                                                shufflePlayStatus,
                                                                                                liveMode)
        }
    }
}
