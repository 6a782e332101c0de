/*
 * Routes media items to one of several players by the item's concrete type and forwards playback
 * controls to whichever player was chosen last. Players are registered at construction under their
 * getType key, and each gets its shuffle setting from a feature check. loadMediaTrack picks a
 * player, and switchPlayer makes it current, attaches the stored state listener and loads the
 * track. Every control call does nothing until a player is current.
 */
package app.playback5

import app.feature.ChromecastFeature
import app.featureflags.FeatureChecker
import app.logging.Logger2
import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import playback2.MediaPlayer2
import playback2.PlaybackSession
import playback2.PlayerStateListener

class PlayerService(
    players: List<MediaPlayer2>?,
    private val loggerService: Logger2,
    private val featureFlagService: FeatureChecker,
) : PlaybackSession {
    /**
     * Keyed by getType, while lookups for playback search the values by playerType instead.
     */
    private val playersByType = HashMap<String, MediaPlayer2>()
    private var playerListener: PlayerStateListener? = null
    private var currentPlayer: MediaPlayer2? = null

    init {
        // Players whose getType is null are neither registered nor configured.
        players?.forEach { player ->
            player.getType()?.let { type ->
                registerPlayer(type, player)
                configurePlayer(player)
            }
        }
    }

    private fun findPlayerByType(playerMediaType: PlayerMediaType): MediaPlayer2? =
        playersByType.values.find { it.playerType == playerMediaType }

    private fun switchPlayer(mediaTrack: MediaItem, mediaPlayer: MediaPlayer2?) {
        // With no matching player, the current one is kept and still receives the track.
        if (mediaPlayer != null) {
            if (currentPlayer != mediaPlayer) {
                // The outgoing player is unmuted before the switch away from it.
                currentPlayer?.setMuted(false)
                currentPlayer = mediaPlayer
            }
        }
        playerListener?.let {
            // The listener stored by addStateListener is attached on every load, not when it is
            // set.
            currentPlayer?.addStateListener(it)
        }
        currentPlayer?.loadMediaTrack(mediaTrack)
    }

    fun registerPlayer(
        playerType: String,
        player: MediaPlayer2,
    ) {
        // A second player with the same key replaces the first.
        playersByType[playerType] = player
    }

    /**
     * Applies to [player] the feature flag resolved for its typology.
     */
    private fun configurePlayer(player: MediaPlayer2) {
        val typology = player.getTypology()
        player.setShuffleEnabled(featureFlagService.isFeatureEnabled(ChromecastFeature(typology)))
    }

    override fun setStartPosition(position: Long) {
        currentPlayer?.setStartPosition(position)
    }

    override fun loadMediaTrack(mediaTrack: MediaItem) {
        try {
            // Branches are tested in order, so an item matching several types takes the first.
            val mediaPlayer =
                when (mediaTrack) {
                    is AudioDto -> findPlayerByType(PlayerMediaType.PODCAST)
                    is VideoStreamDto -> findPlayerByType(PlayerMediaType.VIDEO_STREAM)
                    is VideoDto -> findPlayerByType(PlayerMediaType.VIDEO)
                    is AudioStreamDto -> findPlayerByType(PlayerMediaType.RADIO_LIVE)
                    else -> {
                        throw IllegalStateException("PlayerService not supported mediaType of type: ${mediaTrack::class.simpleName}")
                    }
                }
            switchPlayer(mediaTrack, mediaPlayer)
        } catch (exception: Exception) {
            loggerService.error(exception, "An error occurred while configuring player")
        }
    }

    override fun setMuted(isMuted: Boolean) {
        currentPlayer?.setMuted(isMuted)
    }

    /**
     * Returns false when no player has been loaded yet.
     */
    override fun isPlaying(): Boolean = currentPlayer?.isPlaying ?: false

    override fun stop() {
        currentPlayer?.stop2()
    }

    override fun addStateListener(playerStateListener: PlayerStateListener) {
        // Replaces any earlier listener, which reaches a player only on the next loadMediaTrack.
        playerListener = playerStateListener
    }

    override fun play() {
        currentPlayer?.play()
    }

    override fun pause() {
        currentPlayer?.pause()
    }

    override fun seekTo(position: Long) {
        currentPlayer?.seekTo(position)
    }

    override val currentPlaybackPosition: Long? get() = currentPlayer?.getCurrentPosition()

    override val duration: Long? get() = currentPlayer?.isIdle

    override fun supportsPlayerType(playerMediaType: PlayerMediaType): Boolean =
        playersByType.values.any {
            // A type counts as supported only when a player of that type reports ready.
            it.isReady && it.playerType == playerMediaType
        }
}
