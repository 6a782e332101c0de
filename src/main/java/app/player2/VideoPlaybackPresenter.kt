/*
 * Drives a Brightcove video view and reports its events as BrightcoveEventType callbacks to a
 * single PlaybackListener, while keeping audio focus and the media session in step with play,
 * pause and stop. attachVideoView stores the view and registers PlaybackEventListener objects on
 * its event emitter. The companion's public dispatch*Static functions call private handlers that
 * either forward a typed event through dispatchEvent or open and close the eventsAllowed gate.
 * loadVideo relies on earlier setup: without a view nothing is added, and without params no ad
 * request listener is registered. setPlaybackListener also subscribes to cast status, which
 * release undoes.
 */
package app.player2

import app.ads.AdRequestProvider
import app.video.applyAdStatus
import app.video.VideoPlayerParams
import app.video.calculateSeekPosition
import audio.AudioFocusListener
import audio.AudioFocusManager
import cast.CastController
import cast.CastStatusListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.sydarix.videoplayer.brightcove.BrightcoveEventType
import mediasession.MediaSessionCallback
import mediasession.MediaSessionManager

class VideoPlaybackPresenter(
    private val adProvider: AdRequestProvider<List<AdsRequest>>,
    private val castService: CastController,
    private val audioFocusManager: AudioFocusManager,
    private val mediaSessionManager: MediaSessionManager
) : PlaybackController,
    CastStatusListener {
    /**
     * Set only by attachVideoView; every player call is null-safe, so commands before attach do
     * nothing.
     */
    var videoView: BaseVideoView? = null
        private set
    /**
     * Exposed as isAutoPlay; loadVideo starts playback from it only when no playback listener is
     * set.
     */
    private var autoPlay: Boolean = false
    private var videoPlayerParams: VideoPlayerParams? = null
    /**
     * Passed with the video duration to calculateSeekPosition in addVideoAndSeek; null is treated
     * as 0.0.
     */
    private var seekPositionPercent: Double? = null
    private var playbackListener: PlaybackListener? = null
    private var analyticsListener: AdStateCallbacks? = null
    /**
     * Token returned by eventEmitter.on, kept so the previous adsRequestForVideo listener can be
     * removed with off.
     */
    private var adsRequestListenerToken: Int? = null
    /**
     * Gate for DID_PLAY forwarding: false after attachVideoView until a fragmentResumed event, and
     * false again after fragmentPaused.
     */
    private var eventsAllowed = false

    init {
        // Focus callbacks act on the view directly rather than through play and pause, so they
        // don't call back into audioFocusManager.
        audioFocusManager.setListener(object : AudioFocusListener {
            override fun onFocusGained() {
                videoView?.start()
            }

            override fun onFocusLost() {
                videoView?.pause()
            }
        })
        // Media session commands go through the presenter's own methods, so focus and session
        // state change along with the view.
        mediaSessionManager.setCallback(object : MediaSessionCallback {
            // Reports 0 before a view is attached.
            override fun getPlaybackPosition(): Long = videoView?.currentPositionLong ?: 0L
            override fun onSeekTo(position: Long) {
                seekTo(position)
            }

            override fun onPlay() {
                play()
            }

            override fun onPause() {
                pause()
            }
        })
    }

    /**
     * Handlers take the presenter explicitly; as companion code they can reach its private members
     * such as dispatchEvent and videoPlayerParams.
     */
    companion object {
        fun onSeekbarDraggingStartStatic(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = onSeekbarDraggingStart(presenter, event)

        private fun onBufferingStarted(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = presenter.dispatchEvent(BrightcoveEventType.BUFFERING_STARTED, event)

        private fun onCompleted(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = presenter.dispatchEvent(BrightcoveEventType.COMPLETED, event)

        private fun onDidPause(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = presenter.dispatchEvent(BrightcoveEventType.DID_PAUSE, event)

        /**
         * The only handler behind the eventsAllowed gate; the others forward unconditionally.
         */
        private fun onDidPlay(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = presenter.forwardIfAllowed(BrightcoveEventType.DID_PLAY, event)

        private fun onDidSeekTo(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = presenter.dispatchEvent(BrightcoveEventType.DID_SEEK_TO, event)

        private fun onError(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = presenter.dispatchEvent(BrightcoveEventType.ERROR, event)

        private fun onFragmentDestroyed(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = presenter.dispatchEvent(BrightcoveEventType.FRAGMENT_DESTROYED_VIEW, event)

        /**
         * The fragmentResumed and fragmentPaused handlers never reach the playback listener; they
         * only toggle the gate.
         */
        private fun onFragmentResumed(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = presenter.setEventsAllowed(true)

        private fun onFragmentPaused(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = presenter.setEventsAllowed(false)

        private fun onSeekbarDraggingStart(
            presenter: VideoPlaybackPresenter,
            event: Event
        ) = presenter.dispatchEvent(BrightcoveEventType.SEEKBAR_DRAGGING_START, event)

        /**
         * With params set, applies the video's ad status and stores the provider's request list
         * under the "adsRequests" property. The event is answered on the emitter either way,
         * without requests when params are null.
         */
        private fun onAdsRequestForVideo(
            presenter: VideoPlaybackPresenter,
            video: Video,
            event: Event,
        ) {
            presenter.videoPlayerParams?.let { params ->
                params.applyAdStatus(video)
                event.properties["adsRequests"] =
                    presenter.adProvider.createAdRequests(params)
            }
            presenter.videoView?.eventEmitter?.respond(event)
        }

        fun dispatchErrorStatic(presenter: VideoPlaybackPresenter, event: Event) =
            onError(presenter, event)

        fun dispatchAdsRequestStatic(
            presenter: VideoPlaybackPresenter,
            video: Video,
            event: Event
        ) = onAdsRequestForVideo(presenter, video, event)

        fun dispatchDidPauseStatic(presenter: VideoPlaybackPresenter, event: Event) =
            onDidPause(presenter, event)

        fun dispatchCompletedStatic(presenter: VideoPlaybackPresenter, event: Event) =
            onCompleted(presenter, event)

        fun dispatchDidPlayStatic(presenter: VideoPlaybackPresenter, event: Event) =
            onDidPlay(presenter, event)

        fun dispatchBufferingStartedStatic(presenter: VideoPlaybackPresenter, event: Event) =
            onBufferingStarted(presenter, event)

        fun dispatchFragmentPausedStatic(presenter: VideoPlaybackPresenter, event: Event) =
            onFragmentPaused(presenter, event)

        fun dispatchDidSeekToStatic(presenter: VideoPlaybackPresenter, event: Event) =
            onDidSeekTo(presenter, event)

        fun dispatchFragmentResumedStatic(presenter: VideoPlaybackPresenter, event: Event) =
            onFragmentResumed(presenter, event)

        fun dispatchFragmentDestroyedStatic(presenter: VideoPlaybackPresenter, event: Event) =
            onFragmentDestroyed(presenter, event)
    }

    /**
     * Registers one listener per emitter event name on the given view. eventsAllowed is reset so
     * DID_PLAY is held back until the next fragmentResumed. The media session is initialized with
     * the view's context only when a view is given.
     */
    override fun attachVideoView(
        videoView: BaseVideoView?,
        isAutoPlay: Boolean,
        seekPositionPercent: Double?
    ) {
        this.videoView = videoView
        this.autoPlay = isAutoPlay
        this.eventsAllowed = false
        this.seekPositionPercent = seekPositionPercent

        videoView?.eventEmitter?.on("bufferingStarted", bufferingStartedListener())
        videoView?.eventEmitter?.on("completed", completedListener())
        videoView?.eventEmitter?.on("error", errorListener())
        videoView?.eventEmitter?.on("didPause", didPauseListener())
        videoView?.eventEmitter?.on("didPlay", didPlayListener())
        videoView?.eventEmitter?.on("didSeekTo", didSeekToListener())
        videoView?.eventEmitter?.on(
            "seekbarDraggingStart",
            seekbarDraggingStartListener()
        )
        videoView?.eventEmitter?.on(
            "fragmentDestroyedView",
            fragmentDestroyedListener()
        )
        videoView?.eventEmitter?.on("fragmentResumed", fragmentResumedListener())
        videoView?.eventEmitter?.on("fragmentPaused", fragmentPausedListener())

        videoView?.let { mediaSessionManager.initialize(it.context) }
    }

    /**
     * Also subscribes to cast status, so cast session events reach the listener only once one is
     * set.
     */
    override fun setPlaybackListener(listener: PlaybackListener) {
        playbackListener = listener
        attachToCast()
    }

    override fun setVideoPlayerParams(videoPlayerParams: VideoPlayerParams) {
        this.videoPlayerParams = videoPlayerParams
    }

    override fun setAnalyticsListener(analyticsListener: AdStateCallbacks) {
        this.analyticsListener = analyticsListener
    }

    override fun clearAnalyticsListener() {
        analyticsListener = null
    }

    /**
     * Undoes setPlaybackListener: listener cleared and cast subscription removed.
     */
    override fun release() {
        playbackListener = null
        detachFromCast()
    }

    /**
     * The ad listener is registered before the video is added, so it is in place for any
     * adsRequestForVideo event the add triggers.
     */
    override fun loadVideo(video: Video) {
        videoPlayerParams?.let { params ->
            if (params.shouldShowAds) {
                // Replaces the adsRequestForVideo listener with one bound to this video.
                registerAdsRequestListener(video)
            }
        }
        // onAutoPlayStateChanged returns Unit, so the run branch executes only when
        // playbackListener is null; with a listener, true is sent whatever isAutoPlay is.
        addVideoAndSeek(video)
        // Without a listener, playback starts here when auto-play is on.
        playbackListener?.onAutoPlayStateChanged(true)
            ?: run { if (isAutoPlay) videoView?.start() }
    }

    /**
     * The initial seek is skipped when the computed position is 0 or negative.
     */
    private fun addVideoAndSeek(video: Video) {
        videoView?.add(video)
        val seekPosition = calculateSeekPosition(seekPositionPercent ?: 0.0, video.durationLong)
        if (seekPosition > 0) seekTo(seekPosition)
    }

    /**
     * Focus is requested and the media session resumed before the view starts.
     */
    override fun play() {
        audioFocusManager.requestFocus()
        mediaSessionManager.resume()
        videoView?.start()
    }

    override fun pause() {
        audioFocusManager.abandonFocus()
        mediaSessionManager.pause()
        videoView?.pause()
    }

    /**
     * Unlike pause, releases the media session instead of pausing it.
     */
    override fun stop() {
        audioFocusManager.abandonFocus()
        mediaSessionManager.release()
        videoView?.stopPlayback()
    }

    override val isPlaying: Boolean
        get() = videoView?.isPlaying ?: false

    override fun togglePlayPause() {
        if (isPlaying) pause() else play()
    }

    override val duration: Long?
        get() = videoView?.durationLong

    override fun seekTo(ms: Long) {
        videoView?.seekTo(ms)
    }

    /**
     * Fixed 10000 ms steps from the current position, 0 when unknown: at 25000, forward seeks to
     * 35000 and backward to 15000.
     */
    override fun seekForward() = seekTo((currentPosition ?: 0L) + 10000L)
    override fun seekBackward() = seekTo((currentPosition ?: 0L) - 10000L)

    override val currentPosition: Long?
        get() = videoView?.currentPositionLong

    /**
     * Reads castService state: session end only when neither connecting nor connected, so a
     * connecting service already counts as session start. Events are built from the type's value
     * string.
     */
    override fun onCastStatusChanged(isConnected: Boolean) {
        if (!castService.isConnecting && !castService.isConnected) {
            dispatchEvent(BrightcoveEventType.DID_CAST_SESSION_END, Event(BrightcoveEventType.DID_CAST_SESSION_END.value))
        } else {
            dispatchEvent(BrightcoveEventType.DID_CAST_SESSION_START, Event(BrightcoveEventType.DID_CAST_SESSION_START.value))
        }
    }

    /**
     * The three seek hooks forward to the analytics listener; with none set they are dropped.
     */
    override fun onSeekStarted(currentPosition: Long?) {
        analyticsListener?.onSeekStarted(currentPosition)
    }

    override fun onSeekChanged(newSeekPosition: Long?, oldSeekPosition: Long?) {
        analyticsListener?.onSeekChanged(newSeekPosition, oldSeekPosition)
    }

    override fun onSeekFinished() {
        analyticsListener?.onSeekFinished()
    }

    private fun attachToCast() {
        castService.addCastStatusListener(this)
    }

    private fun detachFromCast() {
        castService.removeCastStatusListener(this)
    }

    /**
     * Each factory builds a fresh PlaybackEventListener from this presenter and an integer;
     * attachVideoView calls each once per attach.
     */
    private fun bufferingStartedListener() = PlaybackEventListener(
        this, 4
    )

    private fun completedListener() = PlaybackEventListener(
        this, 7
    )

    private fun didPauseListener() = PlaybackEventListener(
        this, 3
    )

    private fun didPlayListener() = PlaybackEventListener(
        this, 1
    )

    private fun didSeekToListener() = PlaybackEventListener(
        this, 9
    )

    private fun errorListener() = PlaybackEventListener(
        this, 0
    )

    private fun fragmentDestroyedListener() = PlaybackEventListener(
        this, 2
    )

    private fun fragmentResumedListener() = PlaybackEventListener(
        this, 8
    )

    private fun fragmentPausedListener() = PlaybackEventListener(
        this, 6
    )

    private fun seekbarDraggingStartListener() = PlaybackEventListener(
        this, 5
    )

    /**
     * Passes only the event's type string; a null event gives null, and with no listener the event
     * is dropped.
     */
    private fun dispatchEvent(type: BrightcoveEventType, event: Event?) {
        playbackListener?.onEvent(type, event?.type)
    }

    /**
     * A DID_PLAY while the gate is closed pauses playback through pause, which also abandons focus
     * and pauses the media session.
     */
    private fun forwardIfAllowed(type: BrightcoveEventType, event: Event) {
        if (eventsAllowed) dispatchEvent(type, event) else pause()
    }

    private fun setEventsAllowed(allowed: Boolean) {
        eventsAllowed = allowed
    }

    override val isAutoPlay
        get() = autoPlay

    private fun registerAdsRequestListener(video: Video) {
        // Registered again on every loadVideo call that shows ads, replacing the previous one.
        adsRequestListenerToken?.let { videoView?.eventEmitter?.off("adsRequestForVideo", it) }
        // The listener captures this video, so the ad request uses its ad status; with no view the
        // token becomes null.
        adsRequestListenerToken = videoView?.eventEmitter?.on(
            "adsRequestForVideo",
            EventListener { event -> dispatchAdsRequestStatic(this@VideoPlaybackPresenter, video, event) }
        )
    }
}
