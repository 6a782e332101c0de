/*
 * Plays a show's trailer inside the view, with a fallback image, a replay control and a volume
 * toggle. A trailer reference id, given through setTrailer or found again on attach, goes to
 * TrailerViewModel.loadVideo. The view model's video LiveData is observed while the view is
 * attached and delivers a Video, which is added to the player and started. Player events drive the
 * overlay: an error shows the fallback image, completion shows the thumbnail with the replay
 * layout, and each play applies the mute state again. Muting is tied to audio focus and saved
 * through the view model.
 */
package media.parent

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.ui.binding.PlayerOverlayBinding
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.toolbox.loadImageWithDefaults
import com.videotron.clubillico.R
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrailerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved lazily through Koin at first use, which happens during init.
     */
    private val videoPlayerViewModel by inject<TrailerViewModel>()
    private var trailer: VideoDto? = null
    private var focusLost = false
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val videoView: BrightcoveExoPlayerVideoView
    private var viewHolder: PlayerOverlayBinding? = null
    /**
     * Starts as the negation of the saved sound-on setting and changes only when a focus request
     * or release succeeds.
     */
    private var muted = false
    /**
     * Becomes true once a non-null reference id has been sent. After that, setTrailer only stores
     * the dto, and loading happens again on the next attach.
     */
    private var loadRequested = false

    init {
        LayoutInflater.from(context).inflate(R.layout.brightcove_video_player, this)

        videoView = findRequiredView(R.id.brightcoveVideoView)
        val imageView: ImageView = findRequiredView(R.id.fallBackIv)
        val overlayView: View = findRequiredView(R.id.fallBackIvOverlay)
        val controlsLayout: LinearLayout = findRequiredView(R.id.replayLinearLayout)
        // These two are looked up only so that inflation fails early when the layout lacks them;
        // the results are not kept.
        findRequiredView<ImageView>(R.id.replayTrailerIv)
        findRequiredView<TextView>(R.id.replayTrailerTv)
        val closeImage: ImageView = findRequiredView(R.id.volume_iv)

        // The binding must exist before the sound icon and click listeners are set, because those
        // reach the views through viewHolder and would silently do nothing if it were null.
        viewHolder = PlayerOverlayBinding(
            videoView,
            imageView,
            overlayView,
            controlsLayout,
            closeImage
        )
        // The setting stores "sound on" with a default of false, so a new install starts muted.
        muted = videoPlayerViewModel.isTrailerSoundOn().not()
        setSoundIcon(muted)
        registerErrorListener()
        setReplayClickListener()
        setVolumeClickListener()
        registerPlaybackListeners()
    }

    /**
     * Finds a view of the inflated layout, failing when the layout lacks it.
     */
    private fun <T : View> findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observing needs the view tree's lifecycle owner, so it is set up here rather than in
        // init, and the stored trailer is requested again on each attach.
        clearMediaController()
        observeViewModel()
        loadTrailer(trailer?.referenceId)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops and clears the player without destroying it, so the view can be attached again.
        videoView.stopPlayback()
        videoView.clear()
        audioManager.abandonAudioFocus(audioFocusListener)
        unobserveViewModel()
    }

    /**
     * Unlike detaching, this also destroys the player and drops the binding; after it, the overlay
     * and icon updates do nothing through their safe calls.
     */
    fun release() {
        videoView.stopPlayback()
        videoView.clear()
        videoView.playback.destroyPlayer()
        audioManager.abandonAudioFocus(audioFocusListener)
        unobserveViewModel()
        viewHolder = null
    }

    /**
     * Sets the trailer and loads it unless a load was already requested.
     */
    fun setTrailer(dto: VideoDto?) {
        trailer = dto
        if (loadRequested.not()) {
            loadTrailer(dto?.referenceId)
        }
    }

    /**
     * No media controller for trailer view
     */
    private fun clearMediaController() {
        videoView.setMediaController(null)
    }

    private fun loadTrailer(referenceId: String?) {
        // A null id does nothing and leaves loadRequested unchanged.
        if (referenceId != null) {
            loadRequested = true
            videoPlayerViewModel.loadVideo(referenceId)
        }
    }

    private fun observeViewModel() {
        // Without a lifecycle owner nothing is observed and only a debug line is logged.
        findViewTreeLifecycleOwner()?.let {
            videoPlayerViewModel.video.observe(it, videoObserver)
        } ?: Logger.d("BrightCoveTrailerView","LifecycleOwner not found")

    }

    private fun unobserveViewModel() {
        findViewTreeLifecycleOwner()?.let {
            videoPlayerViewModel.video.removeObservers(it)
        }
    }

    private val videoObserver = Observer<Video> { video ->
        addVideoAndPlay(video)
    }

    private fun addVideoAndPlay(video: Video) {
        videoView.add(video)
        videoView.start()
    }

    private fun registerErrorListener() {
        videoView.eventEmitter.on(EventType.ERROR) {
            showFallbackState()
        }
    }

    private fun registerPlaybackListeners() {
        videoView.eventEmitter.apply {
            on(EventType.COMPLETED) {
                showPlayingState()
            }
            // Runs each time playback begins, including after a replay, so the volume follows the
            // current mute state.
            on(EventType.DID_PLAY) {
                setMute(muted)
            }
        }
    }

    /**
     * Registered for playback completion: shows the thumbnail, overlay and replay layout, and
     * hides the volume icon.
     */
    private fun showPlayingState() {
        loadThumbnail()
        viewHolder?.imageView?.isVisible = true
        viewHolder?.overlayView?.isVisible = true
        viewHolder?.controlsLayout?.isVisible = true
        viewHolder?.closeImage?.isVisible = false
    }

    /**
     * Reverses showPlayingState before a replay restarts the video.
     */
    private fun showReplayState() {
        viewHolder?.imageView?.isVisible = false
        viewHolder?.overlayView?.isVisible = false
        viewHolder?.controlsLayout?.isVisible = false
        viewHolder?.closeImage?.isVisible = true
    }

    private fun showFallbackState() {
        // The player view itself is hidden here, and no code in this class makes it visible again.
        videoView.isVisible = false
        viewHolder?.closeImage?.isVisible = false
        viewHolder?.imageView?.isVisible = true
        viewHolder?.overlayView?.isVisible = true
        viewHolder?.controlsLayout?.isVisible = false
        loadThumbnail()
    }

    /**
     * Loads the trailer's first main image, with a placeholder, into the fallback image.
     */
    private fun loadThumbnail() {
        // Only the first main image is used; a null or empty URL leaves the image view unchanged.
        val url = trailer?.mainImages?.getOrNull(0)?.url
        if (!url.isNullOrEmpty()) {
            viewHolder?.imageView.loadImageWithDefaults(R.drawable.placeholder_video, url)
        }
    }

    private fun toggleMute() {
        if (muted) {
            setMute(false)
        } else {
            setMute(true)
        }
    }

    private fun setSoundIcon(isMuted: Boolean) {
        viewHolder?.closeImage?.setImageResource(
            when (isMuted) {
                true -> R.drawable.ic_volume_off
                false -> R.drawable.ic_volume_on
            }
        )
    }

    /**
     * The state changes only if the audio focus release (when muting) or request (when unmuting)
     * is granted. Otherwise muted is restored and the method returns with volume, icon and setting
     * untouched. Example: unmuting when the focus request is denied keeps muted true.
     */
    private fun setMute(mute: Boolean) {
        val previousMuted = muted
        // After the focus listener sets the flag, the next call clears it and mutes as usual.
        if (focusLost) {
            focusLost = false
        }
        muted = mute
        if (mute) {
            val result = audioManager.abandonAudioFocus(audioFocusListener)
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                muted = previousMuted
                return
            }
        } else {
            val result =
                audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                muted = previousMuted
                return
            }
        }
        // The volume is sent to the player as a "setVolume" event carrying 0 or 100.
        val volume = if (mute) 0f else 100f
        videoView.eventEmitter.emit(
            "setVolume",
            HashMap<String, Any>().apply {
                put("volume", volume)
            }
        )
        setSoundIcon(muted)
        // The flag passed is the mute state, and the view model stores its negation, so
        // setMute(false) saves sound on.
        videoPlayerViewModel.setTrailerSoundOn(mute)
    }

    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Every kind of focus loss, including ones that allow ducking, mutes the trailer and
            // saves it as muted.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS -> {
                focusLost = true
                setMute(true)
            }
        }
    }

    private fun replayVideo(view: View) {
        showReplayState()
        // Restarts the video already added to the player, without loading it again.
        videoView.start()
    }

    private fun setVolumeClickListener() {
        viewHolder?.closeImage?.setOnClickListener { view ->
            handleSoundIconClick(view)
        }
    }

    private fun setReplayClickListener() {
        viewHolder?.controlsLayout?.setOnClickListener { view ->
            replayVideo(view)
        }
    }

    private fun handleSoundIconClick(view: View) {
        toggleMute()
    }

    companion object {
        /**
         * Lets callers hand a Video straight to the same path as a LiveData update, which adds it
         * to the player and starts it.
         */
        @JvmStatic fun onVideoAdded(view: TrailerView, video: Video) = view.videoObserver.onChanged(video)
    }
}
