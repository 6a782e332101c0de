/*
 * Callback that receives each new PlayerState with its MediaItem, which may be null.
 */
package playback2

import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState

interface PlayerStateListener {
    fun onPlayerStateChanged(state: PlayerState, mediaItem: MediaItem?)
}
