/*
 * Sits between the screens and the queue service. Calls such as play, seek, skip and queue edits
 * go to the MediaPlaybackController, and that controller's state callbacks come back through
 * onStateChanged. That method refreshes the LiveData the screens observe and reports to the
 * playback tracker and the credentials validator. A Handler-posted runnable polls position once a
 * second while playing, and for live streams a coroutine follows the media controller's refresh
 * flow. When the validator reports the stream limit, playback pauses and a dialog or message is
 * posted; all listeners are registered in init, so construction alone wires everything up.
 */
package player

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sydarix.qub.toolbox.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.mediarouter.app.MediaRouteButton
import app.config2.AppConfigProvider
import app.content.model.getRatioImageUrl
import app.exclusive.ExclusiveContentService
import app.feature.MoreMenuFeature
import app.featureflags.FeatureChecker
import app.logging.Logger2
import app.messages.MessageBroker
import app.permission.PermissionChecker
import app.profile.ProfileSettings
import app.recommendations.PlaybackResumeChecker
import app.time.formatDuration
import app.tracking.PlaybackTracker
import auth.AuthService
import cast.CastController
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.player.ShufflePlayStatus
import com.sydarix.qub.toolbox.ConsumableEvent
import com.sydarix.qub.toolbox.createPlaybackState
import com.sydarix.qub.toolbox.music.queue.AddContentQueueState
import credentials.CredentialsValidator
import dialog.playback.PlaybackDialogInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.PlayListener
import media.nexttracks.NextTracksPort
import playback2.MediaPlaybackController
import playback2.PlaybackQueue
import playback2.PlayerStateListener
import player3.MediaController2
import usecase.GetEntityDetailsWithProgressionUseCase
import usecase.TrackListUseCase
import java.util.concurrent.TimeUnit
import mediacontrol.PlaybackStateProvider

/**
 * The audio player's state shared by the mini player, the fullscreen player, the queue, the media
 * notification and the screens that start playback. It drives the playback queue and follows its
 * state: current track, play state, progress, repeat and shuffle, and the concurrent stream limit
 * reported by the account's socket.
 */
class PlayerSharedViewModel(
    private val profileSettings: ProfileSettings,
    private val handler: Handler,
    private val queuePlayerService: MediaPlaybackController,
    private val credentialsValidator: CredentialsValidator,
    private val logger: Logger2,
    private val playbackTracker: PlaybackTracker,
    private val castController: CastController,
    private val featureChecker: FeatureChecker,
    playbackResumeChecker: PlaybackResumeChecker,
    private val authService: AuthService,
    private val permissionChecker: PermissionChecker,
    private val exclusiveContentService: ExclusiveContentService,
    private val playbackQueue: PlaybackQueue,
    private val trackListUseCase: TrackListUseCase,
    private val mediaController: MediaController2,
    messageBroker: MessageBroker,
    configProvider: AppConfigProvider,
    private val nextTracksPort: NextTracksPort,
    getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
) : BaseViewModel(), PlaybackStateProvider {

    /**
     * Backs both currentTrackLiveData and currentContent, and is written only through showTrack,
     * so every track field below changes together with it.
     */
    private val currentTrack = MutableLiveData<MediaItem?>()
    /**
     * One flag exposed under four public names; it turns true only on PLAYING and false on PAUSED,
     * STOPPED, RELEASED and ERROR.
     */
    private val playing = MutableLiveData(false)
    /**
     * Cast connection flag: set by the cast listener from init and re-posted after every player
     * state change.
     */
    private val remoteState = MutableLiveData(false)
    /**
     * Set by PLAYING (false for a video) and cleared by RELEASED; STOPPED leaves it as it was.
     */
    private val miniPlayerVisible = MutableLiveData(false)
    /**
     * Set on a stream limit when createPlaybackState yields a dialog, and cleared by
     * stopPlaybackEngine.
     */
    private val dialogInfoLiveData = MutableLiveData<PlaybackDialogInfo?>()
    /**
     * Starts true; stopPlaybackEngine sets it false, and a permitted play() sets it back to true.
     */
    private val dialogAllowed = MutableLiveData(true)
    private val liveStatusLiveData = MutableLiveData(false)
    /**
     * Fired with true on every queue change and every live-schedule refresh.
     */
    private val radioAdEventLiveData = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * Carries the multi-device warning when no dialog applies; the text itself may be null.
     */
    private val messageEventLiveData = MutableLiveData<ConsumableEvent<String?>>()
    /**
     * Posted by endSession to close the fullscreen player.
     */
    private val navigationLiveData = MutableLiveData<ConsumableEvent<Boolean>>()
    private val enabledStateLiveData = MutableLiveData(false)
    /**
     * Title and performer of the upcoming track with nulls dropped, or null when there is no next
     * track.
     */
    private val nextTrackLiveData = MutableLiveData<List<String>?>()
    private val trackTitleLiveData = MutableLiveData<String?>()
    private val titleLiveData = MutableLiveData<String?>()
    private val albumNameLiveData = MutableLiveData<String?>()
    private val artworkLiveData = MutableLiveData<String?>()
    private val durationLiveData = MutableLiveData("")
    /**
     * Percent of the track played, computed in updateProgress.
     */
    private val progressLiveData = MutableLiveData(0)
    private val progressTextLiveData = MutableLiveData("")
    private val shuffleStatusLiveData = MutableLiveData(false)
    /**
     * The initial mode is REPEAT_OFF, whose value is 1, not 0.
     */
    private val repeatModeLiveData = MutableLiveData(REPEAT_OFF)
    private val playPauseDisabledLiveData = MutableLiveData(false)
    private val loadingLiveData = MutableLiveData(false)

    /** The source of the next playback start, reported to analytics when it starts. */
    private var pendingAnalytics: AnalyticsDto? = null
    /**
     * The collector started by startScheduleRefresh, kept so that a new live stream cancels the
     * previous one first.
     */
    private var scheduleJob: Job? = null

    val currentTrackLiveData: LiveData<MediaItem?> get() = currentTrack
    val currentContent: LiveData<MediaItem?> get() = currentTrack
    val playerStateLiveData: LiveData<Boolean> get() = playing
    val playingFlag: LiveData<Boolean> get() = playing
    val liveStatus: LiveData<Boolean> get() = liveStatusLiveData
    val radioAdEvent: LiveData<ConsumableEvent<Boolean>> get() = radioAdEventLiveData
    val messageEvent: LiveData<ConsumableEvent<String?>> get() = messageEventLiveData
    val navigation: LiveData<ConsumableEvent<Boolean>> get() = navigationLiveData
    val enabledState: LiveData<Boolean> get() = enabledStateLiveData
    val nextTrack: LiveData<List<String>?> get() = nextTrackLiveData
    val trackTitle: LiveData<String?> get() = trackTitleLiveData
    val title: LiveData<String?> get() = titleLiveData
    val albumName: LiveData<String?> get() = albumNameLiveData
    val artwork: LiveData<String?> get() = artworkLiveData
    val duration: LiveData<String> get() = durationLiveData
    val progress: LiveData<Int> get() = progressLiveData
    val progressText: LiveData<String> get() = progressTextLiveData
    val shuffleStatus: LiveData<Boolean> get() = shuffleStatusLiveData
    /** 0 repeats the queue, 1 repeats nothing, 2 repeats the current track. */
    val repeatMode: LiveData<Int> get() = repeatModeLiveData
    val playPauseDisabled: LiveData<Boolean> get() = playPauseDisabledLiveData
    val isLoading: LiveData<Boolean> get() = loadingLiveData
    val selectedState: LiveData<Boolean> get() = playing

    val currentTrackTitle: String? get() = currentTrack.value?.mediaTitle
    val typologyOfCurrentTrack: TypologyEnum? get() = currentTrack.value?.typology
    val currentTypology: TypologyEnum? get() = currentTrack.value?.typology
    /** The track whose placeholder the artwork shows while it loads. */
    val trackPlaceholder: MediaItem? get() = currentTrack.value
    val isCastConnected: Boolean get() = castController.isConnected
    /**
     * The service's track list, or an empty list when it has none, so the queue helpers below
     * never deal with null.
     */
    val trackListOrEmpty: List<MediaItem> get() = queuePlayerService.mediaTracks.orEmpty()

    fun getPlayerState(): LiveData<Boolean> = playing
    fun getAppRemoteState(): LiveData<Boolean> = remoteState
    fun isMiniPlayerVisible(): LiveData<Boolean> = miniPlayerVisible
    fun dialogInfo(): LiveData<PlaybackDialogInfo?> = dialogInfoLiveData
    fun isDialogAllowed(): LiveData<Boolean> = dialogAllowed

    /**
     * Declared, like playListener, above init: Kotlin runs property initializers and init blocks
     * in source order, so moving either below init would hand null to the registration calls.
     */
    private val stateListener = object : PlayerStateListener {
        override fun onPlayerStateChanged(state: PlayerState, mediaItem: MediaItem?) {
            onStateChanged(state, mediaItem)
        }
    }

    private val playListener = object : PlayListener {
        // The permission id and owner are ignored; every limit notice takes the same
        // pause-and-warn path.
        override fun onPlaybackLimitReached(permissionId: String, owner: ContentOwnerEnum?) {
            onStreamLimitReached()
        }
    }

    /**
     * Self-rescheduling tick: it refreshes progress, then posts itself again one second later only
     * while the service reports playing, so a pause ends the loop after one final update.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            updateProgress()
            if (queuePlayerService.isPlaying) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    init {
        queuePlayerService.addStateListener(stateListener)
        credentialsValidator.setPlayListener(playListener)
        castController.addCastStatusListener { connected -> remoteState.postValue(connected) }
    }

    // ---------------------------------------------------------------------------------------
    // Starting playback
    // ---------------------------------------------------------------------------------------

    /** Plays [tracks] from the one with [uuid] (the first when null). */
    fun play(tracks: List<MediaItem>, uuid: String?) {
        // Matching comes first, so a null uuid selects a track whose own uuid is null before
        // falling back to the first track; an empty list returns with nothing done.
        val first = tracks.firstOrNull { it.uuid == uuid } ?: tracks.firstOrNull() ?: return
        // Only the chosen start track is permission-checked. When it is locked, the
        // exclusive-content service is messaged (with the track only if it is a ContentDto,
        // otherwise null) and nothing loads.
        if (!permissionChecker.isGranted(first.permissionGroups)) {
            viewModelScope.launch { exclusiveContentService.sendMessage(first as? ContentDto) }
            return
        }
        dialogAllowed.postValue(true)
        // A non-null uuid that matched no track is still passed unchanged, not replaced by the
        // fallback track's uuid.
        queuePlayerService.loadMediaTracks(tracks, uuid ?: first.uuid)
        queuePlayerService.play()
    }

    /** Plays [track] of the current queue (alone when the queue lacks it) from [startPosition] (milliseconds) when given. */
    fun play(track: MediaItem?, startPosition: Long?) {
        track ?: return
        // Reuses the current queue when it already holds a track with this uuid; otherwise the
        // track plays alone. Example: with queue [A, B, C] and track B, all three stay queued and
        // playback starts at B.
        play(trackListOrEmpty.takeIf { queue -> queue.any { it.uuid == track.uuid } } ?: listOf(track), track.uuid)
        startPosition?.let { queuePlayerService.seekTo(it) }
    }

    fun playTrackByUuid(uuid: String?) {
        val queue = trackListOrEmpty
        // A uuid that is not in the queue leaves it untouched, so playWithDefaults then just
        // resumes the current track.
        if (queue.any { it.uuid == uuid }) {
            queuePlayerService.loadMediaTracks(queue, uuid)
        }
    }

    /** Resumes the current track. */
    fun playInternal() {
        // Does nothing when the service has no current track, so togglePlayPause cannot start an
        // empty player.
        if (queuePlayerService.getCurrentMediaTrack() != null) {
            queuePlayerService.play()
        }
    }

    /** Starts the track with [uuid] of the queue, or the current one when it is not there. */
    fun playWithDefaults(uuid: String?) {
        playTrackByUuid(uuid)
        playInternal()
    }

    fun playCurrentTrackFromStart() {
        // Seeks first and then resumes, so on a paused track this both rewinds it and starts it.
        queuePlayerService.seekTo(0)
        playInternal()
    }

    fun startLivePlayback() {
        playInternal()
        // startScheduleRefresh ignores every track that is not AUDIO_STREAM, so for other tracks
        // this amounts to playInternal alone.
        startScheduleRefresh(queuePlayerService.getCurrentMediaTrack())
    }

    /** Applies the fullscreen player's shuffle request to the queue. */
    fun setPlayerSource(shufflePlayStatus: ShufflePlayStatus) {
        when (shufflePlayStatus) {
            ShufflePlayStatus.SHUFFLE -> setShuffle(true)
            ShufflePlayStatus.PLAY -> setShuffle(false)
            // NONE leaves the service's current shuffle setting as it is.
            ShufflePlayStatus.NONE -> Unit
        }
    }

    fun trackAnalyticsDto(analyticsDto: AnalyticsDto) {
        // Held until the next CONFIGURED_NEW_MEDIA state, where it is reported once and cleared; a
        // second call before then replaces the first.
        pendingAnalytics = analyticsDto
    }

    // ---------------------------------------------------------------------------------------
    // Controls
    // ---------------------------------------------------------------------------------------

    fun togglePlayPause() {
        // Reads the service directly rather than the posted LiveData, whose value can lag behind.
        if (queuePlayerService.isPlaying) queuePlayerService.pause() else playInternal()
    }

    fun skipToNextTrack() {
        queuePlayerService.skipToNext()
    }

    fun skipToPreviousTrack() {
        queuePlayerService.skipToPrevious()
    }

    /**
     * Steps back 15 seconds; seekBy clamps the result at the start of the track.
     */
    fun rewind() = seekBy(-SKIP_INTERVAL_MS)

    fun fastForward() = seekBy(SKIP_INTERVAL_MS)

    /** Seeks to [progress] percent of the current track. */
    fun seekTo(progress: Int?) {
        // Returns when the duration is unknown or no percentage is given. Example: a duration of
        // 200000 ms and progress 25 give 200000 * 25 / 100 = 50000 ms.
        val duration = queuePlayerService.getDuration() ?: return
        progress ?: return
        val position = duration * progress / 100
        queuePlayerService.seekTo(position)
        // Refreshes the bar and texts at once instead of waiting for the next one-second tick.
        updateProgress()
    }

    /** Cycles the repeat mode: none, whole queue, current track (the queue's own cycle stands under unmute). */
    fun toggleRepeatMode() {
        queuePlayerService.unmute()
        // The cycle follows the constants, not their numbers: OFF (1) goes to ALL (0), ALL to ONE
        // (2), and ONE or a null value back to OFF.
        repeatModeLiveData.value = when (repeatModeLiveData.value) {
            REPEAT_OFF -> REPEAT_ALL
            REPEAT_ALL -> REPEAT_ONE
            else -> REPEAT_OFF
        }
    }

    /**
     * Reads the service's shuffle flag, so the toggle follows the player even when shuffleStatus
     * has not caught up.
     */
    fun toggleShuffle() = setShuffle(!queuePlayerService.isShuffleEnabled())

    fun setIndicatorTint(button: MediaRouteButton, notConnectedColor: Int, connectedColor: Int) {
        castController.setMediaRouteButton(button, notConnectedColor, connectedColor)
    }

    /** Stops the playback and closes the fullscreen player. */
    fun endSession() {
        stopPlaybackEngine()
        navigationLiveData.postValue(ConsumableEvent(true))
    }

    /** Reports how far the current track was played, as when its playback is cut off. */
    fun trackCurrentTrackPlayback() {
        // Nothing is reported when no track is shown; the position may be null and is passed on as
        // is.
        currentTrack.value?.let { playbackTracker.onPlaybackCanceled(it, queuePlayerService.getCurrentPlaybackPosition()) }
    }

    fun stopPlaybackEngine() {
        // The live-schedule controller stops first, then the service, and then the shared queue is
        // cleared; the dialog is hidden and further dialogs stay blocked until a permitted play()
        // allows them again.
        mediaController.stop()
        queuePlayerService.stopPlayback()
        playbackQueue.reset()
        dialogInfoLiveData.postValue(null)
        dialogAllowed.postValue(false)
    }

    /** The fullscreen player's view is gone: progress is no longer shown. */
    fun onViewDestroyed() {
        // Only cancels the pending tick; the next PLAYING state posts the updater again.
        handler.removeCallbacks(progressUpdater)
    }

    // ---------------------------------------------------------------------------------------
    // Queue
    // ---------------------------------------------------------------------------------------

    /** Replaces the queue with [items], completed with their details. */
    fun setQueue(items: List<MediaItem>) {
        // The use case runs in the view model's scope and is cancelled with it; the queue is
        // replaced only after the details arrive.
        viewModelScope.launch { queuePlayerService.setQueue(trackListUseCase.execute(items)) }
    }

    /** Hands [tracks] to the player session, which loads the first in its player (a video screen's player plays it). */
    fun setTrackList(tracks: List<MediaItem>) = play(tracks, null)

    /** The queue in the order the user arranged it. */
    fun updateQueue(tracks: List<MediaItem>) {
        // Replaces the queue as given, without the details lookup that setQueue makes.
        queuePlayerService.setQueue(tracks)
    }

    /** Adds the episodes that follow [mediaTrack] in its show after it in the queue. */
    fun setQueueForAudioShow(mediaTrack: MediaItem, parent: ContentDto?) {
        // Only AudioDto tracks qualify; anything else returns at once.
        val audio = mediaTrack as? AudioDto ?: return
        viewModelScope.launch {
            try {
                // The passed parent is used when it is an AudioShowDto, otherwise the episode's
                // own show; a null result adds nothing.
                nextTracksPort.execute(audio, parent as? AudioShowDto ?: audio.audioShowDto)
                    ?.let { queuePlayerService.addMediaTracksUnique(it) }
            } catch (e: Exception) {
                // Failures are logged and not rethrown, so a failed lookup leaves the queue as it
                // was.
                logger.error(e, "The show's next episodes could not be added to the queue")
            }
        }
    }

    /** Adds [tracks] at the end of the queue. */
    fun toLastQueueState(tracks: List<MediaItem>, checkIfExists: Boolean): AddContentQueueState {
        // Unplayable or unpermitted tracks are dropped first, and TRACKS_NOT_RIGHTS is returned
        // only when none remain.
        val playable = playableTracks(tracks) ?: return AddContentQueueState.TRACKS_NOT_RIGHTS
        val queue = trackListOrEmpty
        // Duplicates are matched by contentId, not uuid, and a single already-queued track makes
        // the whole batch ALREADY_EXISTS. Example: adding [X, Y] while Y is queued adds neither.
        if (checkIfExists && playable.any { track -> queue.any { it.contentId == track.contentId } }) {
            return AddContentQueueState.ALREADY_EXISTS
        }
        return if (queuePlayerService.addAllMediaTracks(playable)) AddContentQueueState.ADDED else AddContentQueueState.NOT_ADDED
    }

    /** Adds [tracks] right after the current track. */
    fun toNextQueueState(tracks: List<MediaItem>): AddContentQueueState {
        val playable = playableTracks(tracks) ?: return AddContentQueueState.TRACKS_NOT_RIGHTS
        // No contentId check is made here; the service's boolean alone decides between ADDED and
        // NOT_ADDED.
        return if (queuePlayerService.addMediaTracksUnique(playable)) AddContentQueueState.ADDED else AddContentQueueState.NOT_ADDED
    }

    /** Drops the tracks that can't be streamed from the queue. */
    fun filterStreamableTracks() {
        val queue = trackListOrEmpty
        // Writes the queue back only when something must go, so an all-streamable queue is left
        // untouched.
        if (queue.any { !it.streamable }) {
            queuePlayerService.setQueue(queue.filter { it.streamable })
        }
    }

    /** Follows the live stream's schedule, so the show on air is shown when it changes. */
    fun fetchLiveAndDisplayAd() = startScheduleRefresh(queuePlayerService.getCurrentMediaTrack())

    // ---------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------

    fun hasActivePlayback(): Boolean = queuePlayerService.isPlaying

    /**
     * False when no track is current.
     */
    fun hasPermission(): Boolean =
        currentTrack.value?.let { permissionChecker.isGranted(it.permissionGroups) } ?: false

    /** Podcast episodes (not live radio) can be downloaded and added to the library. */
    fun isTypologyPlayable(): Boolean = currentTrack.value?.typology == TypologyEnum.AUDIO

    fun isAudioShowPlayable(): Boolean =
        isTypologyPlayable() && featureChecker.isFeatureEnabled(MoreMenuFeature(TypologyEnum.AUDIO))

    /**
     * Comparing with true turns a null track or a null flag into false.
     */
    fun isTrackSample(): Boolean = currentTrack.value?.canPlayTrackSample == true

    private fun onStateChanged(state: PlayerState, mediaItem: MediaItem?) {
        // Falls back to the service's current track when the event carries none, so every branch
        // below works on the same track.
        val track = mediaItem ?: queuePlayerService.getCurrentMediaTrack()
        when (state) {
            PlayerState.CONNECTING -> loadingLiveData.postValue(true)
            // A new track: the pending analytics source is reported once and then cleared, so a
            // later track starts with null unless trackAnalyticsDto is called again.
            PlayerState.CONFIGURED_NEW_MEDIA -> {
                playbackTracker.onTrackChanged(track)
                playbackTracker.onPlaybackStart(pendingAnalytics)
                pendingAnalytics = null
                showTrack(track)
            }
            // PLAYING also hides the loading spinner that CONNECTING showed.
            PlayerState.PLAYING -> {
                loadingLiveData.postValue(false)
                playing.postValue(true)
                // A video plays in its own page's player, not in the mini player.
                miniPlayerVisible.postValue(track?.typology != TypologyEnum.VIDEO)
                showTrack(track)
                playbackTracker.onPlaying(track)
                reportPlayback(track) { permissions, owner -> credentialsValidator.onPlaybackInProgress(permissions, owner) }
                // Removing before posting keeps a single tick loop; otherwise repeated PLAYING
                // states would start parallel loops that update more than once a second.
                handler.removeCallbacks(progressUpdater)
                handler.post(progressUpdater)
            }
            PlayerState.PAUSED -> {
                playing.postValue(false)
                reportPlayback(track) { permissions, owner -> credentialsValidator.onPlaybackPaused(permissions, owner) }
            }
            PlayerState.COMPLETED -> {
                // When the position is unknown, 0 is reported.
                playbackTracker.onEnding(track, queuePlayerService.getCurrentPlaybackPosition() ?: 0L)
            }
            PlayerState.STOPPED, PlayerState.RELEASED -> {
                playing.postValue(false)
                loadingLiveData.postValue(false)
                // The tracker hears of the cut-off playback and the validator of the ended stream,
                // and only then does RELEASED also hide the mini player.
                track?.let { playbackTracker.onPlaybackCanceled(it, queuePlayerService.getCurrentPlaybackPosition()) }
                reportPlayback(track) { permissions, owner -> credentialsValidator.onPlaybackEnded(permissions, owner) }
                if (state == PlayerState.RELEASED) miniPlayerVisible.postValue(false)
            }
            PlayerState.ERROR -> {
                playing.postValue(false)
                loadingLiveData.postValue(false)
            }
            PlayerState.QUEUE_CHANGED -> {
                // The shared PlaybackQueue mirrors the service's list after every queue change, so
                // its readers see the same order.
                playbackQueue.setQueue(trackListOrEmpty)
                showNextTrack()
                radioAdEventLiveData.postValue(ConsumableEvent(true))
            }
            else -> showTrack(track)
        }
        // Runs after every branch, so each state change also re-reads the cast connection.
        remoteState.postValue(castController.isConnected)
    }

    private fun showTrack(track: MediaItem?) {
        // A null track clears the title, performer, subtitle and artwork and disables play/pause.
        currentTrack.postValue(track)
        trackTitleLiveData.postValue(track?.mediaTitle)
        titleLiveData.postValue(track?.mediaPerformer)
        albumNameLiveData.postValue(track?.mediaSubTitle)
        artworkLiveData.postValue(track?.mediaArtwork.getRatioImageUrl(AspectRatioIdentifier.LARGE))
        // Live status marks AUDIO_STREAM tracks, the only typology that startScheduleRefresh
        // follows.
        liveStatusLiveData.postValue(track?.typology == TypologyEnum.AUDIO_STREAM)
        playPauseDisabledLiveData.postValue(track == null || !track.streamable)
        shuffleStatusLiveData.postValue(queuePlayerService.isShuffleEnabled())
        // The queue index is synced only when a track is shown, so a null track keeps the last
        // index.
        if (track != null) playbackQueue.setCurrentIndex(queuePlayerService.currentIndex)
        showNextTrack()
        updateProgress()
    }

    private fun showNextTrack() {
        val next = queuePlayerService.nextMediaTrack
        // The next button is enabled only when the service has a following track.
        enabledStateLiveData.postValue(next != null)
        // Example: a set title with a null performer gives a one-element list, and no next track
        // gives null.
        nextTrackLiveData.postValue(next?.let { listOfNotNull(it.mediaTitle, it.mediaPerformer) })
    }

    private fun updateProgress() {
        // An unknown duration or position counts as 0. Example: position 30000 and duration 120000
        // ms give 30000 * 100 / 120000 = 25 percent, and a duration of 0 gives 0 instead of
        // dividing by zero.
        val duration = queuePlayerService.getDuration() ?: 0L
        val position = queuePlayerService.getCurrentPlaybackPosition() ?: 0L
        durationLiveData.postValue(formatDuration(duration, TIME_FORMAT, TimeUnit.MILLISECONDS))
        progressTextLiveData.postValue(formatDuration(position, TIME_FORMAT, TimeUnit.MILLISECONDS))
        progressLiveData.postValue(if (duration > 0) (position * 100 / duration).toInt() else 0)
        val track = currentTrack.value
        // Tracking and the in-progress report run only while the service is playing, so the
        // one-second tick also acts as the heartbeat to both; a seek while paused updates only the
        // display.
        if (track != null && queuePlayerService.isPlaying) {
            playbackTracker.onProgress(track, position, if (duration > 0) (position * 100 / duration).toInt() else 0, duration, position)
            reportPlayback(track) { permissions, owner -> credentialsValidator.onPlaybackInProgress(permissions, owner) }
        }
    }

    /** Tells the account's socket about the playback of a signed-in user. */
    private fun reportPlayback(track: MediaItem?, report: (List<String>, ContentOwnerEnum?) -> Unit) {
        if (track != null && !authService.isTokenExpired()) {
            report(track.permissionGroups, track.owner)
        }
    }

    /** The account reached its limit of concurrent streams: playback stops and the user is told. */
    private fun onStreamLimitReached() {
        val track = queuePlayerService.getCurrentMediaTrack()
        // The playing flag is read before pausing, so the dialog can tell whether playback was cut
        // off.
        val wasPlaying = queuePlayerService.isPlaying
        queuePlayerService.pause()
        val dialog = createPlaybackState(track, wasPlaying, profileSettings.deviceType)
        // When createPlaybackState yields no dialog, the track's multi-device warning is sent as a
        // message instead; it is null for a track that is not a ContentDto or that lacks
        // permission details.
        if (dialog != null) {
            dialogInfoLiveData.postValue(dialog)
        } else {
            val message = (track as? ContentDto)?.currentPermissionDetails(profileSettings.deviceType)?.multiDeviceWarningMessage
            messageEventLiveData.postValue(ConsumableEvent(message))
        }
    }

    private fun seekBy(offset: Long) {
        // Without a known position nothing happens, and an unknown duration leaves the upper bound
        // open. Example: at 10000 ms, rewind gives -5000, clamped to 0; at 95000 of 100000 ms,
        // fast forward gives 110000, clamped to 100000.
        val position = queuePlayerService.getCurrentPlaybackPosition() ?: return
        val duration = queuePlayerService.getDuration() ?: Long.MAX_VALUE
        queuePlayerService.seekTo((position + offset).coerceIn(0, duration))
        updateProgress()
    }

    private fun setShuffle(enabled: Boolean) {
        // The shown status is posted directly, not read back from the service.
        queuePlayerService.setShuffleEnabled(enabled)
        shuffleStatusLiveData.postValue(enabled)
    }

    /** The tracks the user may play, or null when there are none. */
    private fun playableTracks(tracks: List<MediaItem>): List<MediaItem>? =
        tracks.filter { it.streamable && permissionChecker.isGranted(it.permissionGroups) }.ifEmpty { null }

    private fun startScheduleRefresh(track: MediaItem?) {
        // Only AUDIO_STREAM tracks are followed; for anything else, including null, a running
        // collector is left alone.
        if (track?.typology != TypologyEnum.AUDIO_STREAM) return
        // Stops the controller and cancels the old collector before restarting, so only one
        // schedule is followed at a time.
        mediaController.stop()
        scheduleJob?.cancel()
        mediaController.start(track, viewModelScope)
        scheduleJob = viewModelScope.launch {
            // Each refresh re-shows the service's current track, raises a radio ad event and
            // restarts the controller on that track, so the schedule keeps following whatever is
            // current.
            mediaController.refreshState.collect {
                showTrack(queuePlayerService.getCurrentMediaTrack())
                radioAdEventLiveData.postValue(ConsumableEvent(true))
                mediaController.start(queuePlayerService.getCurrentMediaTrack(), viewModelScope)
            }
        }
    }

    private companion object {
        const val REPEAT_ALL = 0
        const val REPEAT_OFF = 1
        const val REPEAT_ONE = 2
        /**
         * Tick period for progress, and so also how often in-progress reports reach the validator
         * and the tracker while playing.
         */
        const val PROGRESS_INTERVAL_MS = 1000L
        /**
         * Rewind and fast-forward step in milliseconds, which is 15 seconds.
         */
        const val SKIP_INTERVAL_MS = 15_000L
        const val TIME_FORMAT = "HH:mm:SS"
    }
}
