/*
 * Creates the player fragment for a given player type and next-video flag.
 */
package app.video

import androidx.fragment.app.Fragment
import com.sydarix.videoplayer.VideoPlayerType

interface VideoFragmentFactory {

    fun createPlayerFragment(videoPlayerType: VideoPlayerType, isNextVideo: Boolean): Fragment

}
