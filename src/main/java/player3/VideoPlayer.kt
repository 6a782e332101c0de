/*
 * Contract for a video player. It plays a list of media items from an optional current slug with a
 * shuffle mode, configures a stream URL with autoplay on by default, and stops with an optional
 * restart.
 */
package player3

import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.player.ShufflePlayStatus

interface VideoPlayer {
    fun stop(restart: Boolean = false)
    fun play(
        mediaslugs: List<MediaItem>,
        currentMediaSlug: String? = null,
        shufflePlayStatus: ShufflePlayStatus = ShufflePlayStatus.NONE
    )

    fun configurePlayer(
        streamUrl: String?,
        shouldAutoPlay: Boolean = true
    )
}
