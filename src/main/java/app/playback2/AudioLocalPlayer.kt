/*
 * Plays podcast audio through a PlaybackController, using the downloaded file when one exists for
 * the current AudioDto and otherwise its remote fileUrl. It registers itself with the controller,
 * maps media3 playback states to PlayerState values and posts them to the listener on the main
 * dispatcher. Loading a track only announces a configured or reconfigured state. A later play() or
 * setStartPosition() sets the media source, seeks to the saved window and position, and prepares
 * it. stopAndSaveState stores that window and position for the next seekAndPrepare, and each read
 * of playerState also reports progress to the tracker.
 */
package app.playback2

import android.content.Context
import android.net.Uri
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import app.logging.Logger2
import app.playback.AudioFocusManager
import app.playback.PlaybackController
import app.tracking.PlaybackTracker
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState
import com.sydarix.qub.common.media.dto.TypologyEnum
import download.DownloadFileSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

@UnstableApi
internal class AudioLocalPlayer(
    private val context: Context,
    loggerService: Logger2,
    private val audioLocalPlayerService: PlaybackController,
    private val playerAnalytics: PlaybackTracker,
    private val localFileReader: DownloadFileSystem
) : PodcastPlayerBase(loggerService), AudioFocusManager.Listener {

    companion object {
        private val TAG = AudioLocalPlayer::class.java.simpleName
    }

    private var isActive: Boolean = false

    /**
     * Registration happens during construction, so controller callbacks can reach this instance as
     * soon as it exists.
     */
    init {
        init()
    }

    /**
     * Exposes the controller's duration under this name.
     */
    override val isIdle: Long?
        get() = audioLocalPlayerService.duration

    override fun getTypology(): TypologyEnum
        = TypologyEnum.AUDIO

    override val isReady: Boolean
        get() = false

    override fun getType(): String {
        return "AudioLocalPlayer"
    }

    /**
     * Rewinds to the start and pauses, so the media stays loaded in the controller instead of
     * being stopped.
     */
    override fun stop2() {
        seekTo(0)
        pause()
    }

    override fun loadMediaTrack(item: MediaItem?) {
        super.loadMediaTrack(item)
        // Same uuid as the preloaded item and not completed means a reconfiguration rather than
        // new media. A null item matches too when the preloaded item or its uuid is null. A null
        // item that does not match reaches the else branch and does nothing.
        if (item?.uuid == preloadedItem?.uuid && !isCompleted()) {
            CoroutineScope(Dispatchers.Main).launch {
                isPrepared = false
                listener?.onPlayerStateChanged(
                    PlayerState.RECONFIGURED_CURRENT_MEDIA,
                    item
                )
            }
        } else {
            item?.let { configureNewAudio(it) }
        }
    }


    /**
     * Sets the source and seeks to the given position without starting playback, because
     * playWhenReady is false.
     */
    override fun setStartPosition(position: Long) {
        prepareMedia()
        seekAndPrepare(false, position)
    }

    override fun onBecomingNoisy() {
        if (isPlaying) pause()
    }

    override fun setShuffleEnabled(isActive: Boolean) {
        this.isActive = isActive
    }

    private fun init() {
        registerListeners()
    }

    /**
     * The same instance is passed for both listener arguments. It implements
     * AudioFocusManager.Listener and the playback callbacks overridden below.
     */
    private fun registerListeners() = audioLocalPlayerService.addListeners(
        this,
        this
    )

    private fun configureNewAudio(item: MediaItem) {
        // Set at once. The state chosen below depends on isPrepared as it is when the coroutine runs.
        preloadedItem = item
        CoroutineScope(Dispatchers.Main).launch {
            // For example, if a previous item left isPrepared true, the listener gets
            // CONFIGURED_CURRENT_PLAYING_MEDIA_ON_ANOTHER_PLAYER; otherwise it gets
            // CONFIGURED_NEW_MEDIA. Both cases then clear the flag.
            val newState =
                if (isPrepared) PlayerState.CONFIGURED_CURRENT_PLAYING_MEDIA_ON_ANOTHER_PLAYER
                else PlayerState.CONFIGURED_NEW_MEDIA
            isPrepared = false
            listener?.onPlayerStateChanged(
                newState,
                item
            )
        }
    }

    /**
     * The path is the podcast's external folder joined with contentId. Nothing is set when
     * contentId is null.
     */
    private fun playLocalFile(podcastFolderName: String) {
        currentItem?.contentId?.let {
            val externalMediaDir = localFileReader.getExternalFolderPath(podcastFolderName, context)
            val filePath = File(File(externalMediaDir, it).toString())
            audioLocalPlayerService.setMediaUri(Uri.fromFile(filePath))
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Mapping runs inside the coroutine, so isPlaying and currentItem are read when it runs on
        // the main thread, not when the callback fired.
        CoroutineScope(Dispatchers.Main).launch {
            listener?.onPlayerStateChanged(mapPlayerState(playbackState), currentItem)
        }
    }

    // A pause leaves the playback state as it is (READY, or BUFFERING while loading) and a resume when READY too:
    // each is reported as the playing state that currentPlayingState gives.
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (!playWhenReady || player?.playbackState == Player.STATE_READY) onPlaybackStateChanged(Player.STATE_READY)
    }

    /**
     * Each result is also stored in state. ENDED keeps what playerState returns, which also
     * triggers a progress report. A null result is returned as ERROR.
     */
    private fun mapPlayerState(playbackState: Int): PlayerState {
        state = when (playbackState) {
            Player.STATE_BUFFERING -> PlayerState.CONNECTING
            Player.STATE_IDLE -> PlayerState.STOPPED
            Player.STATE_READY -> currentPlayingState()
            Player.STATE_ENDED -> playerState
            else -> PlayerState.ERROR
        }
        return state ?: PlayerState.ERROR
    }

    private fun currentPlayingState() =
        if (isPlaying) PlayerState.PLAYING else PlayerState.PAUSED

    /**
     * Every read reports progress first, including the reads made by mapPlayerState for
     * STATE_ENDED.
     */
    override val playerState: PlayerState get() {
        reportPlaybackProgress()
        return super.playerState
    }

    /**
     * Starts playback at the saved window and position, which stopAndSaveState or an earlier
     * setStartPosition left behind.
     */
    override fun play() {
        prepareMedia()
        seekAndPrepare(true)
    }

    private fun prepareMedia() {
        // An item that is not an AudioDto casts to null, so neither branch sets a source.
        val podcastSerie = currentItem as? AudioDto
        if (isDownloaded(podcastSerie) &&
            podcastSerie?.folderName != null)
            playLocalFile(podcastSerie.folderName)
        else podcastSerie?.fileUrl?.let {
            audioLocalPlayerService.setMediaId(it)
        }
    }

    /**
     * Looks for a file named by audio.id in the item's external folder, while playLocalFile builds
     * its path from contentId.
     */
    private fun isDownloaded(audio: AudioDto?): Boolean {
        audio ?: return false
        return localFileReader.doesFileExist(
            audio.id,
            localFileReader.getExternalFolderPath(audio.folderName, context)
        )
    }

    private fun stopAndSaveState() {
        // Position and window are read before stop clears the media items. Missing values are saved as 0.
        contentPosition = audioLocalPlayerService.currentPosition ?: 0L
        currentWindowIndex = audioLocalPlayerService.currentWindowIndex ?: 0
        audioLocalPlayerService.stop()
    }

    /**
     * A null position keeps the saved contentPosition. For example, after stopAndSaveState saved
     * 42000 ms, play() resumes at 42000 ms in the saved window.
     */
    private fun seekAndPrepare(playWhenReady: Boolean, playbackPosition: Long? = null) {
        playbackPosition?.let {
            contentPosition = it
        }
        audioLocalPlayerService.seekTo(this.currentWindowIndex, this.contentPosition)
        audioLocalPlayerService.prepare()
        // If the controller has no player, playWhenReady is left unchanged.
        audioLocalPlayerService.player?.playWhenReady = playWhenReady
    }

    override val player: Player?
        get() = audioLocalPlayerService.player

    private fun isCompleted() =
        state == PlayerState.COMPLETED

    private fun reportPlaybackProgress() {
        val currentPosition: Long = audioLocalPlayerService.currentPosition ?: 0L
        // Integer division: 999 ms gives 0 and is not reported, while 1500 ms gives 1 and reports
        // 1500.
        val secondsTimer: Long = currentPosition / 1000L
        if (secondsTimer > 0L) {
            playerAnalytics.onEnding(currentItem, currentPosition)
        }
    }

    /**
     * Stops and saves the position whatever hasFocus is.
     */
    override fun setMuted(hasFocus: Boolean) = stopAndSaveState()

    override fun toString() = "$TAG: ${getType()}"
}
