package app.video

import androidx.fragment.app.Fragment
import com.sydarix.videoplayer.VideoPlayerType
import player2.JWVideoPlayerFragment
import playback.ui.PlayerFragment
import app.player3.VideoPlayerFragment
import app.player2.BrightcoveVideoFragment

/**
 * Default factory for creating video player fragments.
 *
 * Creates a player fragment for each player type:
 * LIVE, VOD, OTT_LIVE and OTT_VOD.
 *
 * @constructor Creates a new DefaultPlayerFragmentFactory
 */
class DefaultPlayerFragmentFactory : VideoFragmentFactory {
    /**
     * Creates an appropriate player fragment based on the video player type.
     *
     * @param videoPlayerType The type of video player to create
     * @param isNextVideo Whether this is for a next video in a playlist (only applies to VOD)
     * @return A fragment instance configured for the specified player type
     */
    override fun createPlayerFragment(videoPlayerType: VideoPlayerType, isNextVideo: Boolean): Fragment =
            when (videoPlayerType) {
                // This when is an expression with no else branch, so a new VideoPlayerType value
                // will not compile until it gets its own fragment here.
                VideoPlayerType.LIVE -> JWVideoPlayerFragment.create()
                // Only VOD uses isNextVideo; the other three types ignore it.
                VideoPlayerType.VOD -> BrightcoveVideoFragment.newInstance(isNextVideo)
                VideoPlayerType.OTT_LIVE -> PlayerFragment.newInstance()
                VideoPlayerType.OTT_VOD -> VideoPlayerFragment.createInstance()
            }
}
