/*
 * Builds the navigation actions for the full-screen player: a pop action with no arguments, and a
 * data class that carries the track, the playback-mode flags and the shuffle status. Factory is
 * the entry point. The arguments Bundle is rebuilt on each read, so renaming a key here changes
 * what the destination receives.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydarix.qub.common.media.player.ShufflePlayStatus
import com.videotron.clubillico.R
import java.io.Serializable

class FullScreenPlayerDirections private constructor() {
    data class ActionToFullScreenPlayerFragment(
        val trackUUID: String?,
        val shouldAutoPlay: Boolean,
        val inDownloadOnlyMode: Boolean,
        val shufflePlayStatus: ShufflePlayStatus,
        val liveMode: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.actionToFullScreenPlayerFragment

        /**
         * The suppression covers the casts below. Which branch runs depends only on whether
         * ShufflePlayStatus implements Parcelable or Serializable, which is checked by reflection
         * on each read. If it implements neither, no shufflePlayStatus entry is written.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() = Bundle().apply {
                // A null trackUUID is stored as a null value under the key, not left out.
                putString("trackUUID", this@ActionToFullScreenPlayerFragment.trackUUID)
                putBoolean("shouldAutoPlay", this@ActionToFullScreenPlayerFragment.shouldAutoPlay)
                putBoolean("inDownloadOnlyMode", this@ActionToFullScreenPlayerFragment.inDownloadOnlyMode)
                if (Parcelable::class.java.isAssignableFrom(ShufflePlayStatus::class.java)) {
                    putParcelable("shufflePlayStatus", this@ActionToFullScreenPlayerFragment.shufflePlayStatus as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShufflePlayStatus::class.java)) {
                    putSerializable("shufflePlayStatus", this@ActionToFullScreenPlayerFragment.shufflePlayStatus as Serializable)
                }
                putBoolean("liveMode", this@ActionToFullScreenPlayerFragment.liveMode)
            }
    }

    companion object Factory {
        /**
         * Only the action id is sent; this action carries no arguments.
         */
        fun toPopToFullScreenPlayer(): NavDirections =
            ActionOnlyNavDirections(R.id.actionNavigationFullscreenPlayerFragmentPop)

        fun toFullScreenPlayer(
            trackUUID: String?,
            shouldAutoPlay: Boolean,
            inDownloadOnlyMode: Boolean,
            shufflePlayStatus: ShufflePlayStatus,
            liveMode: Boolean
        ): NavDirections = ActionToFullScreenPlayerFragment(
            trackUUID,
            shouldAutoPlay,
            inDownloadOnlyMode,
            shufflePlayStatus,
            liveMode
        )
    }
}
