/*
 * Keeps an in-memory media queue with a current index, turns player state callbacks into playback
 * actions, and mirrors queue and index changes into the PlaybackQueue store. Player events arrive
 * through onPlayerStateChanged, which may start playback, seek to saved progress or restore a
 * saved start position, and then forwards each event to registered listeners. A COMPLETED event
 * advances to the next track or stops the player. Navigation chooses an index through
 * getNextIndex, getPreviousIndex and the shuffleMode cycle, sets it through selectAudioOutput,
 * rewinds, and then calls play, which reports the item to analytics and loads it. originalTracks
 * keeps insertion order so shuffling can start from it and restoreOrder can rebuild it.
 */
package app.playback5

import app.progression.ProgressUtils
import app.tracking.PlaybackTracker
import app.util2.shuffleUntilChanged
import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.media.service.PlayDirection
import kotlin.random.Random
import playback2.MediaPlaybackController
import playback2.PlaybackQueue
import playback2.PlaybackSession
import playback2.PlayerStateListener

class PlaybackQueueController(
    private val player: PlaybackSession,
    private val analytics: PlaybackTracker,
    private val stateService: PlaybackQueue
) : PlayerStateListener, MediaPlaybackController {

    /**
     * Index into tracks. getCurrentMediaTrack returns null when it is out of range, and
     * setCurrentIndex keeps it from going negative.
     */
    override var currentIndex = 0
        private set
    /**
     * prepare clears this flag so the next configuration callback restores the saved position
     * instead of playing, and resumePlayback sets it back.
     */
    private var ready = true
    private var suspended = false
    /**
     * Read by getNextIndex and getPreviousIndex to decide whether stepping past either end of the
     * queue wraps around.
     */
    private var repeatAll = false
    private var shuffled = false
    /**
     * The playing order, which is shuffled when shuffle is on. originalTracks below keeps
     * insertion order and is the source for shuffling and restoring.
     */
    private var tracks: MutableList<MediaItem>? = null
    private var originalTracks: MutableList<MediaItem>? = null
    private val listeners = mutableSetOf<PlayerStateListener>()
    private var currentTrack: MediaItem? = null

    /**
     * Held apart from tracks: only replaceMediaTracks writes it, and getQueue returns it.
     */
    private var queueSnapshot: List<MediaItem> = emptyList()
    private var pendingTrack = false
    private var direction: PlayDirection = PlayDirection.Next

    // Cycles through 0, 1 and 2: 2 repeats the current track, 1 wraps around the queue
    private var shuffleMode = 0

    // ------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------

    init {
        // Registers with the player from construction on, so its state changes reach
        // onPlayerStateChanged.
        registerListener()
    }

    // ------------------------------------------------------------
    // Navigation
    // ------------------------------------------------------------

    fun loadTrack(track: MediaItem) {
        // play and prepare both go through here, so each load is reported to analytics before the
        // player receives it.
        analytics.onTrackChanged(track)
        player.loadMediaTrack(track)
    }

    /**
     * Returns the current item when playback has passed MEDIA_RESTART_THRESHOLD or the queue has
     * one item, so going back restarts it. In shuffleMode 1 at index 0 it wraps to the last item.
     * Otherwise getPreviousIndex decides. Example: at position 5000 the current item is returned,
     * and at position 1000 on index 3 the item at index 2 is returned.
     */
    fun getPreviousTrack(): MediaItem? {
        if (shouldRestartTrack()) {
            return getCurrentMediaTrack()
        }
        if (isFirstIndex() && shuffleMode == 1) {
            return tracks?.lastOrNull()
        }
        return getPreviousIndex()?.let { tracks?.get(it) }
    }

    fun rewindTrack() {
        player.seekTo(0L)
    }

    // ------------------------------------------------------------
    // Indexing helpers
    // ------------------------------------------------------------

    private fun indexOfUuid(uuid: String?): Int {
        // Falls back to 0 when the uuid is absent or originalTracks is null, so restoreOrder
        // always gets a non-negative index.
        return originalTracks?.indexOfFirst { it.uuid == uuid }?.takeIf { it >= 0 } ?: 0
    }

    /**
     * Looks the item up by equality, so when an equal item appears earlier it returns that earlier
     * index rather than currentIndex.
     */
    fun indexOfCurrentTrack(): Int? =
        getCurrentMediaTrack()?.let { tracks?.indexOf(it) }

    fun isFirstIndex(): Boolean =
        currentIndex == 0

    /**
     * True at or after position 4000, or when the queue holds exactly one item. A null position
     * counts as 0.
     */
    private fun shouldRestartTrack(): Boolean =
        (getCurrentPlaybackPosition() ?: 0L) >= MEDIA_RESTART_THRESHOLD ||
                tracks?.count() == 1

    /**
     * Example: with 5 tracks at index 4, nextIndex is 5, which yields 0 with repeatAll and null
     * otherwise. A null or empty queue gives count 0.
     */
    private fun getNextIndex(): Int? {
        val count = tracks?.count() ?: 0
        val nextIndex = currentIndex + 1

        return when {
            nextIndex < count -> nextIndex
            repeatAll -> 0
            else -> null
        }
    }

    /**
     * At index 0 this wraps to the last index only with repeatAll, and with a null queue the wrap
     * yields null.
     */
    private fun getPreviousIndex(): Int? {
        val previousIndex = currentIndex - 1

        return when {
            previousIndex >= 0 -> previousIndex
            repeatAll -> tracks?.let { it.count() - 1 }
            else -> null
        }
    }

    /**
     * Every index change passes through here, so the stored index matches currentIndex. A -1 from
     * a failed lookup becomes 0.
     */
    private fun setCurrentIndex(index: Int) {
        currentIndex = index.coerceAtLeast(0)
        stateService.setCurrentIndex(currentIndex)
    }

    /**
     * Chooses a random starting index only when the queue holds more than one item; otherwise it
     * uses 0.
     */
    private fun pickRandomIndex() {
        val count = tracks?.count() ?: 0
        val index = if (count > 1) Random.nextInt(0, count - 1) else 0
        setCurrentIndex(index)
    }

    // ------------------------------------------------------------
    // State
    // ------------------------------------------------------------

    private fun setCurrentTrack(track: MediaItem?) {
        currentTrack = track
        pendingTrack = true
    }

    private fun resumePlayback(track: MediaItem?, onReconfiguredPlayer: Boolean) {
        // After prepare clears ready, the next configuration only restores the saved start position
        // and re-arms ready instead of playing.
        if (ready) {
            player.play()
            // Only CONFIGURED_NEW_MEDIA passes true, so analytics.onPlaying fires for a newly
            // loaded item but not for a reconfigured one.
            if (onReconfiguredPlayer) {
                reportTrackStart(track)
            }
        } else {
            player.setStartPosition(stateService.getPosition())
            ready = true
        }
    }

    private fun registerListener() {
        player.addStateListener(this)
    }

    /**
     * Acts on the state first, then forwards it through notifyListeners, which also handles
     * COMPLETED. States not matched here are only forwarded.
     */
    override fun onPlayerStateChanged(state: PlayerState, track: MediaItem?) {
        when (state) {
            PlayerState.PLAYING -> setCurrentTrack(track)
            PlayerState.RECONFIGURED_CURRENT_MEDIA -> resumePlayback(track, onReconfiguredPlayer = false)
            PlayerState.CONFIGURED_CURRENT_PLAYING_MEDIA_ON_ANOTHER_PLAYER -> resumePlayback(track, onReconfiguredPlayer = false)
            PlayerState.RECONFIGURED_CURRENT_MEDIA_WITHOUT_ANALYTICS -> player.play()

            PlayerState.CONFIGURED_NEW_MEDIA -> {
                // Saved progress is read from the queue's current item, not from the reported
                // track.
                val trackToPlay = getCurrentMediaTrack()
                if (trackToPlay is AudioDto) {
                    applySavedProgress(trackToPlay)
                }
                resumePlayback(track, onReconfiguredPlayer = true)
            }

            // Plays from position 0 without going through resumePlayback, so neither ready nor
            // analytics are touched.
            PlayerState.CONFIGURED_NEW_MEDIA_WITHOUT_ANALYTICS -> {
                rewindTrack()
                player.play()
            }

            else -> { }
        }
        notifyListeners(state, track)
    }

    private fun reportTrackStart(track: MediaItem?) {
        analytics.onPlaying(track)
    }

    /**
     * ProgressUtils.percentOfDuration turns the stored progress and the duration into the seek
     * target. Missing values are passed as 0.
     */
    private fun applySavedProgress(dto: AudioDto) {
        val progressInt = dto.progress?.toInt() ?: 0
        val durationLong = dto.duration ?: 0L
        val progress = ProgressUtils.percentOfDuration(progressInt, durationLong)
        player.seekTo(progress.toLong())
    }

    /**
     * Listeners are called before COMPLETED is handled, so they see the state before the next item
     * is loaded.
     */
    private fun notifyListeners(state: PlayerState, track: MediaItem? = null) {
        listeners.forEach {
            it.onPlayerStateChanged(state, track)
        }
        if (state == PlayerState.COMPLETED) {
            playNextOnCompletion()
        }
    }

    /**
     * nextMediaTrack depends on shuffleMode. In mode 2 it is the same item, so selecting it by
     * uuid keeps the index and the item replays from 0. With no next item the player is stopped.
     */
    private fun playNextOnCompletion() {
        val nextTrack = nextMediaTrack
        if (nextTrack != null) {
            direction = PlayDirection.Next
            // selectAudioOutput scans the whole list, so with duplicate uuids the last match
            // becomes current.
            selectAudioOutput(nextTrack.uuid)
            rewindTrack()
            play()

        } else {
            player.stop()
        }
    }

    // ------------------------------------------------------------
    // Playback lifecycle
    // ------------------------------------------------------------

    override fun skipToNext() {
        direction = PlayDirection.Next
        playCurrentTrack()
    }

    override fun prepareNext() {
        if (getCurrentMediaTrack() != null) {
            player.pause()
        }
    }


    /**
     * Pauses the current item, moves the index to nextMediaTrack and loads it. When nextMediaTrack
     * is null nothing changes, so skipping at the end of a non-wrapping queue does nothing.
     */
    private fun playCurrentTrack() {
        // isLastTrack is true on the last index, so the pending track flag is cleared there.
        if (isLastTrack) {
            pendingTrack = false
        }
        val nextTrack = nextMediaTrack
        if (nextTrack != null) {
            prepareNext()
            selectAudioOutput(nextTrack.uuid)
            rewindTrack()
            play()
        }
    }

    /**
     * Clears only the stored state; the in-memory queue and index stay as they are.
     */
    override fun detach() {
        stateService.reset()
    }

    // ------------------------------------------------------------
    // Queue management
    // ------------------------------------------------------------

    override fun getCurrentMediaTrack(): MediaItem? =
        tracks?.getOrNull(currentIndex)

    /**
     * Mode 2 repeats the current item, mode 1 wraps from the last index to the first, and
     * otherwise getNextIndex applies. Example: with 3 tracks at index 2, mode 1 gives the item at
     * index 0, while mode 0 gives null unless repeatAll.
     */
    override val nextMediaTrack: MediaItem? get() = when {
        shuffleMode == 2 ->
            getCurrentMediaTrack()
        isLastTrack && shuffleMode == 1 ->
            tracks?.firstOrNull()
        else ->
            getNextIndex()?.let { tracks?.get(it) }
    }

    override val hasNext: Boolean get() =
        suspended

    /**
     * Returns the list last given to replaceMediaTracks, independent of tracks.
     */
    override fun getQueue() =
        queueSnapshot

    override fun setRepeatEnabled(repeat: Boolean) {
        suspended = repeat
    }

    /**
     * Inserts the items right after the current one in both lists so they play next.
     * originalTracks changes only when tracks accepted the items, and listeners get QUEUE_CHANGED
     * either way. With no current item the items are appended instead.
     */
    override fun addMediaTracksUnique(addMediaTrackList: List<MediaItem>): Boolean {
        val index = indexOfCurrentTrack()
        if (index != null) {
            val addedToTracks = tracks?.addAll(index.inc(), addMediaTrackList) == true
            if (addedToTracks) {
                originalTracks?.addAll(index.inc(), addMediaTrackList)
            }
            notifyListeners(PlayerState.QUEUE_CHANGED)
            return addedToTracks

        } else {
            return addAllMediaTracks(addMediaTrackList)
        }
    }

    override val mediaTracks get() = tracks

    /**
     * tracks takes the list object itself. A null queue clears tracks but leaves the stored queue
     * untouched.
     */
    private fun updateQueue(queue: MutableList<MediaItem>?) {
        tracks = queue
        queue?.let(stateService::setQueue)
    }

    override fun replaceMediaTracks(mediaTrackList: List<MediaItem>) {
        queueSnapshot = mediaTrackList
    }

    fun resetQueueSnapshot() {
        replaceMediaTracks(emptyList())
    }

    /**
     * Each list gets its own copy of the input, so later edits to one do not touch the other or
     * the caller's list. The index goes to the requested uuid, or to 0 when none is given. A
     * random start and reshuffle happen only when no uuid was given and shuffle is on.
     */
    override fun loadMediaTracks(mediaTrackList: List<MediaItem>, startPlayingMediaUUID: String?) {
        val selected = startPlayingMediaUUID
        updateQueue(mediaTrackList.toMutableList())
        originalTracks = mediaTrackList.toMutableList()
        currentTrack = null
        selectAudioOutput(selected)
        applyShuffle(shuffleIfEnabled = selected == null)
    }

    /**
     * Appends to both lists, changing originalTracks only if tracks changed. A null queue returns
     * false but still sends QUEUE_CHANGED.
     */
    override fun addAllMediaTracks(addMediaTrackList: List<MediaItem>): Boolean =
        addMediaTrackList.let {
            val addedToTracks = tracks?.addAll(it) == true
            if (addedToTracks) {
                originalTracks?.addAll(it)
            }
            notifyListeners(PlayerState.QUEUE_CHANGED)
            addedToTracks
        }

    override fun removeMediaTracks(mediaTrackList: List<MediaItem>): Boolean {
        val setToRemove = mediaTrackList.toSet()
        return (tracks?.intersect(setToRemove)?.isNotEmpty() == true)
    }

    /**
     * Keeps the same item current by finding the old current item in the new list. If it is
     * absent, indexOf gives -1, which setCurrentIndex turns into 0. originalTracks is left as it
     * was.
     */
    override fun setQueue(mediaTrackList: List<MediaItem>) {
        val prevUuid = getCurrentMediaTrack()
        updateQueue(mediaTrackList.toMutableList())
        setCurrentIndex(mediaTrackList.indexOf(prevUuid))
        notifyListeners(PlayerState.QUEUE_CHANGED)
    }

    override fun unmute() {
        // Cycles 0 → 1 → 2 → 0, and any other value is left as it is.
        shuffleMode = when (shuffleMode) {
            0 -> 1
            1 -> 2
            2 -> 0
            else -> shuffleMode
        }
    }

    override fun getDuration(): Long? =
        getCurrentMediaTrack()?.let { player.duration }

    /**
     * Walks the whole list without stopping at the first match. An unknown uuid leaves the index
     * unchanged, and a null uuid selects index 0.
     */
    override fun selectAudioOutput(mediaUUID: String?) {
        if (mediaUUID != null) {
            tracks?.forEachIndexed { index, t ->
                if (t.uuid == mediaUUID) {
                    setCurrentIndex(index)
                }
            }
        } else {
            setCurrentIndex(0)
        }
    }

    fun getRepeatMode(): Int =
        shuffleMode

    /**
     * Acts only while shuffle is on: it may first replace the index with a random one, then
     * rebuilds the order with that item first.
     */
    private fun applyShuffle(shuffleIfEnabled: Boolean) {
        if (shuffled) {
            if (shuffleIfEnabled) {
                pickRandomIndex()
            }
            moveCurrentToFront()
        }
    }
    // ------------------------------------------------------------
    // Playback controls
    // ------------------------------------------------------------

    override fun stopMediaTrack(unload: Boolean) {
        if (getCurrentMediaTrack() != null) {
            player.setMuted(unload)
        }
    }

    /**
     * The new order is built from originalTracks rather than tracks, so each shuffle starts from
     * insertion order. The current item is removed, the rest are shuffled with
     * shuffleUntilChanged, and the item is put back at index 0. With no current item nothing
     * changes.
     */
    private fun moveCurrentToFront() {
        val currentTrack = getCurrentMediaTrack() ?: return

        val removedIndex = currentIndex
        val shuffledTracks = originalTracks?.toMutableList()

        if (shuffledTracks != null) {
            shuffledTracks.remove(currentTrack)
            shuffledTracks.shuffleUntilChanged()
            shuffledTracks.add(0, currentTrack)
        }
        updateQueue(shuffledTracks)
        setCurrentIndex(0)
    }

    /**
     * Loads whatever sits at currentIndex, so callers set the index first. An empty queue does
     * nothing.
     */
    override fun play() {
        val nextTrackToPlay = getCurrentMediaTrack()
        if (nextTrackToPlay != null) {
            loadTrack(nextTrackToPlay)
        }
    }

    override fun skipToPrevious() {
        direction = PlayDirection.Previous
        val position = getCurrentPlaybackPosition() ?: 0L
        val trackToPlay = getPreviousTrack()
        // The previous track is taken only within the restart threshold; past it the current track
        // rewinds and is reloaded by play.
        val shouldPlayPrevious = position <= MEDIA_RESTART_THRESHOLD && trackToPlay != null
        if (shouldPlayPrevious) {
            // Lowers shuffleMode 2 to 1 before moving, so the repeat-current mode does not survive
            // a step back.
            mute()
            prepareNext()
            selectAudioOutput(trackToPlay?.uuid)

        } else {
            rewindTrack()
        }
        play()
    }

    override fun prepare() {
        // Cleared before the load so the flag is already false when the configuration callback for
        // this load is handled.
        ready = false
        getCurrentMediaTrack()?.let(::loadTrack)
    }

    override fun mute() {
        if (shuffleMode == 2) {
            shuffleMode = 1
        }
    }

    /**
     * False for a null or empty queue, because currentIndex is never negative.
     */
    override val isLastTrack: Boolean get() = tracks?.let {
        currentIndex == (it.count() - 1)
    } ?: false

    override fun clearMediaTracks() {
        tracks?.clear()
    }

    /**
     * Finds the current item by uuid in originalTracks and restores that order, so the same item
     * stays current. If the item is not found, index 0 is used.
     */
    private fun restoreOrder() {
        val currentTrack = getCurrentMediaTrack()
        val backupIndex = indexOfUuid(currentTrack?.uuid)
        updateQueue(originalTracks?.toMutableList())
        setCurrentIndex(backupIndex)
    }

    // ------------------------------------------------------------
    // Track progress
    // ------------------------------------------------------------

    override fun getCurrentPlaybackPosition(): Long? =
        getCurrentMediaTrack()?.let { player.currentPlaybackPosition }

    override val isPlaying: Boolean get() =
        getCurrentMediaTrack()?.let { player.isPlaying() } ?: false

    override fun isShuffleEnabled(): Boolean =
        shuffled

    override fun clearPlaylist() {
        notifyListeners(PlayerState.MEDIA_INFO_CHANGED)
    }

    override fun addStateListener(listener: PlayerStateListener) {
        // Listeners are kept in a set, so adding the same listener twice still notifies it once.
        listeners.add(listener)
    }

    override fun removeStateListener(listener: PlayerStateListener) {
        listeners.remove(listener)
    }

    override fun shuffle() {
        // Turning shuffle on reshuffles around the current item. Turning it off returns to
        // originalTracks order with the same item current.
        shuffled = !shuffled
        if (shuffled) {
            moveCurrentToFront()
        } else {
            restoreOrder()
        }
    }

    override fun hasPrevious(): Boolean {
        // Maps the current item's class to a PlayerMediaType and asks the player whether it
        // supports that type. The checks run in order, and no current item or an unmapped class
        // gives false.
        return when (getCurrentMediaTrack()) {
            is AudioDto -> PlayerMediaType.PODCAST
            is VideoStreamDto -> PlayerMediaType.VIDEO_STREAM
            is VideoDto -> PlayerMediaType.VIDEO
            is AudioStreamDto -> PlayerMediaType.RADIO_LIVE
            else -> null
        }?.let { player.supportsPlayerType(it) } ?: false
    }

    override fun seekTo(time: Long) {
        if (getCurrentMediaTrack() != null) {
            player.seekTo(time)
        }
    }

    /**
     * Steps back by SEEK_INCREMENT and clamps at 0. Example: from 7000 it seeks to 0, and from
     * 25000 it seeks to 15000.
     */
    override fun attach() {
        getCurrentPlaybackPosition()?.let {
            val position = it - SEEK_INCREMENT
            seekTo(if (position < 0) { 0 } else { position })
        }
    }

    /**
     * Steps forward by SEEK_INCREMENT, clamped to the duration. Example: at 55000 of 60000 it
     * seeks to 60000. Nothing happens when the position or duration is null.
     */
    fun ensureReady() {
        getCurrentPlaybackPosition()?.let { position ->
            getDuration()?.let { duration ->
                val newPosition = position + SEEK_INCREMENT
                seekTo(if (newPosition > duration) { duration } else { newPosition })
            }
        }
    }

    override fun stopPlayback() = player.stop()

    override fun pause() {
        player.pause()
    }

    override fun setShuffleEnabled(shuffleEnabled: Boolean) {
        // Calls shuffle only when the value actually changes, so setting the same value again does
        // not reshuffle.
        if (shuffled != shuffleEnabled) shuffle()
    }

    override fun resetRepeatMode() {
        shuffleMode = 0
    }

    companion object {
        private const val MEDIA_RESTART_THRESHOLD = 4000L
        private const val SEEK_INCREMENT = 10000L
    }
}
