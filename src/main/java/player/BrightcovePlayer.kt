/*
 * Turns Brightcove playback events from a PlaybackController into PlayerState notifications for
 * one registered PlayerStateListener. onEvent sends each event through mapEventToState, which
 * records the resulting state, and the listener hears only about changes. Seeks are tracked in two
 * steps: dragging the seekbar stores pendingSeekPosition, and a later DID_SEEK_TO or COMPLETED
 * passes it to service.onSeekChanged and clears it. The mediaPrepared and positionReported flags
 * let onSeekFinished and onSeekStarted fire at most once each until the fragment view is
 * destroyed, which resets both flags. While a cast session is active, events map to IDLE.
 */
package player

import app.player2.PlaybackController
import app.player2.PlaybackListener
import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.videoplayer.brightcove.BrightcoveEventType
import playback2.MediaPlayer2
import playback2.PlayerStateListener

class BrightcovePlayer(private val service: PlaybackController) :
    MediaPlayer2, PlaybackListener {
    /**
     * Starts as ERROR and changes only in mapEventToState. onPaused, onSeekTo and onCastSessionEnd
     * read it as the previous state.
     */
    private var state: PlayerState? = PlayerState.ERROR
    private var current: VideoDto? = null
    var autoPlay = false
        private set
    private var listener: PlayerStateListener? = null
    private var started = false
    private var mediaPrepared = false
    /**
     * Position captured on every pause, reported once when the fragment view is destroyed.
     */
    private var lastPosition: Long? = null
    /**
     * Position where a seekbar drag began. Null means there is no pending seek to report.
     */
    private var pendingSeekPosition: Long? = null
    private var castSessionActive = false
    /**
     * Set when onSeekStarted has been reported for the current media. Cleared by resetState.
     */
    private var positionReported = false

    override fun setShuffleEnabled(shuffleModeEnabled: Boolean) {
        autoPlay = shuffleModeEnabled
    }

    /**
     * Calls onSeekStarted only after playback has been marked prepared, and only once until
     * resetState.
     */
    private fun reportPosition(seekPosition: Long?) {
        if (!positionReported && mediaPrepared) {
            service.onSeekStarted(seekPosition)
            positionReported = true
        }
    }

    /**
     * The first DID_PLAY after a reset calls onSeekFinished once. Later plays skip it until the
     * view is destroyed.
     */
    private fun prepareMedia() {
        if (!mediaPrepared) {
            service.onSeekFinished()
            mediaPrepared = true
        }
    }

    /**
     * Only muting has an effect, and it releases the underlying service. Unmuting does nothing.
     */
    override fun setMuted(muted: Boolean) {
        if (muted) {
            releaseService()
        }
    }

    private fun attachListener() {
        service.setPlaybackListener(this)
    }

    override fun getCurrentPosition(): Long? = service.currentPosition

    private fun stopPlayer() {
        service.stop()
    }

    private fun setCurrentMedia(item: MediaItem?) {
        this.current = item as? VideoDto
    }

    /**
     * The early return does not store IDLE in state, so state keeps its value from before the
     * cast, and onCastSessionEnd can restore it. Every other mapped result is stored by the also
     * block, including ERROR for null or unhandled events.
     */
    private fun mapEventToState(eventType: BrightcoveEventType?): PlayerState {
        // While casting, every event except the end of the cast session is ignored.
        if (castSessionActive && eventType != BrightcoveEventType.DID_CAST_SESSION_END) {
            return PlayerState.IDLE
        }
        return when (eventType) {
            BrightcoveEventType.FRAGMENT_DESTROYED_VIEW -> onDestroyed()
            BrightcoveEventType.DID_PLAY -> onPlay()
            BrightcoveEventType.DID_PAUSE -> onPaused()
            BrightcoveEventType.SEEKBAR_DRAGGING_START -> onSeekStart()
            BrightcoveEventType.DID_SEEK_TO -> onSeekTo()
            BrightcoveEventType.BUFFERING_STARTED -> PlayerState.CONNECTING
            BrightcoveEventType.COMPLETED -> onCompleted()
            BrightcoveEventType.DID_CAST_SESSION_START -> onCastSessionStart()
            BrightcoveEventType.DID_CAST_SESSION_END -> onCastSessionEnd()
            else -> PlayerState.ERROR
        }.also {
            state = it
        }
    }

    /**
     * Records where the drag began so that the later DID_SEEK_TO can report the seek from that
     * point.
     */
    private fun onSeekStart(): PlayerState {
        pendingSeekPosition = service.currentPosition
        return PlayerState.IDLE
    }

    /**
     * Returns the state saved before the cast started, falling back to IDLE only when state is
     * null.
     */
    private fun onCastSessionEnd(): PlayerState {
        castSessionActive = false
        return state ?: PlayerState.IDLE
    }

    private fun onCastSessionStart(): PlayerState {
        castSessionActive = true
        return PlayerState.IDLE
    }

    /**
     * A pending drag is reported as landing at the end (the duration), and the duration is then
     * reported once through reportPosition.
     */
    private fun onCompleted(): PlayerState {
        seekIfPending(service.duration, pendingSeekPosition)
        reportPosition(service.duration)

        return PlayerState.COMPLETED

    }

    /**
     * lastPosition is updated on every pause. A pause that arrives after completion keeps
     * COMPLETED instead of switching to PAUSED.
     */
    private fun onPaused(): PlayerState {
        val prevState = state
        lastPosition = service.currentPosition
        if (prevState != PlayerState.COMPLETED) {
            return PlayerState.PAUSED
        }
        return prevState
    }

    private fun onPlay(): PlayerState {
        prepareMedia()
        return PlayerState.PLAYING
    }

    /**
     * After completion, seek events leave both the state and the pending seek untouched. Otherwise
     * pendingSeekPosition or 0 is passed on, so onSeekChanged always fires here even when no drag
     * was recorded. The new state then follows service.isPlaying.
     */
    private fun onSeekTo(): PlayerState {
        var state = this.state
        if (state != PlayerState.COMPLETED) {
            seekIfPending(service.currentPosition, pendingSeekPosition ?: 0)
            state = if (service.isPlaying) PlayerState.PLAYING else PlayerState.PAUSED
        }
        return state
    }

    /**
     * Exposes the service duration under this name.
     */
    override val isIdle: Long? get() = service.duration

    /**
     * reportPosition must run before resetState because it needs mediaPrepared still set, while
     * resetState clears that flag and positionReported.
     */
    private fun onDestroyed(): PlayerState {
        reportPosition(lastPosition)
        stopPlayer()
        resetState()
        return PlayerState.STOPPED

    }

    /**
     * Does nothing without a pending position. Otherwise it reports the move and clears the
     * position, so each drag is reported once.
     */
    private fun seekIfPending(currentPosition: Long?, oldSeekPosition: Long?) {
        if (oldSeekPosition != null) {
            service.onSeekChanged(currentPosition, oldSeekPosition)
            pendingSeekPosition = null
        }
    }

    /**
     * The listener is attached on every load. A different uuid (including null against non-null)
     * replaces the current item, and anything other than a VideoDto is stored as null. A matching
     * uuid goes to resumeOrReload, and this includes two null uuids.
     */
    override fun loadMediaTrack(track: MediaItem?) {
        var changed = track?.uuid != this.current?.uuid
        attachListener()
        if (changed) {
            setCurrentMedia(track)

        } else {
            resumeOrReload()

        }

    }

    /**
     * Reloading the same track is announced only when the service has autoplay on. It is announced
     * as a reconfiguration of the current media.
     */
    private fun resumeOrReload() {
        if (service.isAutoPlay) {
            onAutoPlayStateChanged(false)
        }
    }

    /**
     * With service autoplay on, true gives CONFIGURED_NEW_MEDIA and false gives
     * RECONFIGURED_CURRENT_MEDIA, and both mark the media prepared so the next DID_PLAY skips
     * onSeekFinished. With service autoplay off, the result is IDLE. None of these updates the
     * stored state.
     */
    override fun onAutoPlayStateChanged(autoplay: Boolean) {
        if (service.isAutoPlay && autoplay) {
            mediaPrepared = true
            listener?.onPlayerStateChanged(PlayerState.CONFIGURED_NEW_MEDIA, this.current)
        } else if (service.isAutoPlay && !autoplay) {
            mediaPrepared = true
            listener?.onPlayerStateChanged(
                PlayerState.RECONFIGURED_CURRENT_MEDIA,
                this.current,
            )
        } else {
            listener?.onPlayerStateChanged(PlayerState.IDLE, this.current)
        }
    }

    override fun pause() {

        service.pause()
    }

    override fun play() {
        service.play()
    }

    override fun seekTo(position: Long) {
        service.seekTo(position)
    }

    override fun getType(): String = "BrightcoveVideoPlayer"
    override fun getTypology(): TypologyEnum = TypologyEnum.VIDEO
    /**
     * Reflects the flag set through setShuffleEnabled.
     */
    override val isReady: Boolean get() = autoPlay

    /**
     * Only changes are forwarded. For example, two DID_PLAY events in a row notify the listener
     * once, with PLAYING. The message is ignored.
     */
    override fun onEvent(eventType: BrightcoveEventType?, message: String?) {
        val old = state
        val current = mapEventToState(eventType)
        if (old != current) {
            listener?.onPlayerStateChanged(current, this.current)
        }

    }

    private fun releaseService() {
        service.release()

    }

    /**
     * lastPosition, the current item and castSessionActive survive a reset.
     */
    private fun resetState() {
        pendingSeekPosition = null
        mediaPrepared = false
        positionReported = false
    }

    /**
     * Keeps a single listener, and a new call replaces the previous one.
     */
    override fun addStateListener(listener: PlayerStateListener) {
        this.listener = listener
    }

    override val isPlaying: Boolean
        get() = service.isPlaying
    override val playerType: PlayerMediaType
        get() = PlayerMediaType.VIDEO

    /**
     * Only sets started. The service itself is released through setMuted(true).
     */
    override fun release() {
        started = true
    }

    override fun stop2() {
    }

    companion object
}
