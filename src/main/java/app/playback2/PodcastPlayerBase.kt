/*
 * Base for podcast players built on BasePlayer: it always reports PODCAST as the player type and
 * keeps the shuffle flag in a private field.
 */
package app.playback2

import androidx.media3.common.util.UnstableApi
import app.logging.Logger2
import app.playback.BasePlayer
import com.sydarix.qub.common.media.PlayerMediaType

@UnstableApi
abstract class PodcastPlayerBase(loggerService: Logger2) : BasePlayer(loggerService) {


    private var isActive: Boolean = false

    override fun setShuffleEnabled(isActive: Boolean) {
        this.isActive = isActive
    }

    override val playerType: PlayerMediaType get() {
        return PlayerMediaType.PODCAST
    }

    companion object

}
