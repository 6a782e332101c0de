package com.sydarix.qub.toolbox.music.player

import com.sydarix.qub.common.media.player.ShufflePlayStatus
import com.sydarix.qub.toolbox.FullScreenPlayerDirections

import e5.x_2

import j1.p_2

@p_2
abstract class PlayerSupport {

    companion object Factory {
        fun getDefaultPlayer(): x_2 {
            return FullScreenPlayerDirections.factory.getDefaultPlayer()
        }

        /**
         * Defaults give autoplay on, download-only off, no shuffle and not live. A null trackUUID
         * is passed through unchanged.
         */
        fun startPlayback(
            trackUUID: String?,
            shouldAutoPlay: Boolean = true,
            inDownloadOnlyMode: Boolean = false,
            shufflePlayStatus: ShufflePlayStatus = ShufflePlayStatus.NONE,
            liveMode: Boolean = false,
        ): x_2
        {
            // Arguments are passed by position, so their order must match the factory's parameter
            // order.
            return FullScreenPlayerDirections.factory.startPlayback( trackUUID,
                                                                                                shouldAutoPlay,
                                                                                                inDownloadOnlyMode,
                                                                                                shufflePlayStatus,
                                                                                                liveMode)
        }
    }
}
