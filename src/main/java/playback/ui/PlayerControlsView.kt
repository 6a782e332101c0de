/*
 * Draws its own play/pause, settings and scheduler buttons over a JW Player view in place of the
 * player's built-in controls. While the buttons are hidden, a focus-holder view takes remote keys
 * and clicks; pressing it shows the buttons, focuses play/pause and starts a 3-second timer that
 * hides them again if playback is still running. attachPlayer must run before anything that reads
 * the player. It subscribes to play, pause and ad-break-start events, which switch the icon,
 * restart the timer or force-hide the buttons. Settings and scheduler presses go to the host
 * through the optional ControlsContract; detachPlayer and clearContract undo that wiring.
 */
package playback.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.events.AdBreakStartEvent
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.view.JWPlayerView
import com.videotron.clubillico.R
import ui.tv.guardViewHierarchy

class PlayerControlsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnKeyListener,
    VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener,
    AdvertisingEvents.OnAdBreakStartListener {

    /**
     * Nullable so clearContract can cut the host off; every use is a safe call, and a null
     * contract makes canShowScheduler count as false, so the scheduler button stays gone.
     */
    private var contract: ControlsContract? = null
    /**
     * Both lateinit fields are set only by attachPlayer; reading the player earlier, for example
     * through a focus-holder click, throws UninitializedPropertyAccessException.
     */
    private lateinit var playerView: JWPlayerView
    private lateinit var player: JWPlayer

    /**
     * Takes focus whenever the buttons are hidden, so remote keys still reach onKey.
     */
    private val focusHolder: View
    private val controlsBg: View
    private val playPauseButton: ImageView
    private val settingsButton: View
    private val schedulerButton: View

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the hide
     * runnable runs on that thread.
     */
    private val handler = Handler()
    /**
     * Built once so that removeCallbacks in scheduleHide cancels the very instance posted earlier.
     */
    private val hideRunnable = hideIfPlaying(this)
    private val hideDelayMs = 3_000L

    init {
        val layout = View.inflate(context, R.layout.player_controls_jwt_ott, this)
        focusHolder = layout.findViewById(R.id.focusHolder)
        controlsBg = layout.findViewById(R.id.controlsBg)
        settingsButton = layout.findViewById(R.id.settings)
        playPauseButton = layout.findViewById(R.id.play_and_pause_button)
        schedulerButton = layout.findViewById(R.id.scheduler)

        focusHolder.setOnKeyListener(this@PlayerControlsView)
        focusHolder.setOnClickListener(this@PlayerControlsView)

        playPauseButton.setOnKeyListener(this@PlayerControlsView)
        playPauseButton.setOnClickListener(this@PlayerControlsView)

        settingsButton.setOnKeyListener(this@PlayerControlsView)
        settingsButton.setOnClickListener(this@PlayerControlsView)

        schedulerButton.setOnKeyListener(this@PlayerControlsView)
        schedulerButton.setOnClickListener(this@PlayerControlsView)
        resetPlayIcon()
    }

    /**
     * Returns true only in PLAYING or PAUSED with no positive adPosition; BUFFERING or IDLE, for
     * example, gives false.
     */
    private fun canShowControls(): Boolean {
        if (player.adPosition > 0) {
            return false // don't show controls during ads
        }

        return when (player.state) {
            PlayerState.PLAYING, PlayerState.PAUSED -> true
            else -> false
        }
    }

    private fun isPlaying() = player.state == PlayerState.PLAYING

    private fun resetPlayIcon() {
        playPauseButton.setImageResource(R.drawable.ic_player_play)
    }

    /**
     * Cancels any pending hide before posting a new one, so only one timer is live and each call
     * pushes hiding back a full 3 seconds.
     */
    private fun scheduleHide() {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, hideDelayMs)
    }

    /**
     * Showing is skipped when the controls are not allowed or play/pause is already visible; that
     * button's visibility is the only record of whether the controls are up. Hiding happens only
     * while playing, so controls shown during a pause stay up.
     */
    private fun updateVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            if (!canShowControls()) {
                return
            }

            if (playPauseButton.visibility == View.VISIBLE) {
                return
            }

            setControlsVisibility(View.VISIBLE)
            playPauseButton.requestFocus()
            scheduleHide()
        } else if (isPlaying()) {
            // Focus moves to the focus holder before the focused buttons disappear, so focus is
            // not left on a gone view.
            focusHolder.requestFocus()
            setControlsVisibility(View.GONE)
        }
    }

    private fun togglePlayback() {
        if (isPlaying()) {
            player.pause()
        } else {
            player.play()
        }
    }

    private fun setControlsVisibility(visibility: Int) {
        // The scheduler follows its own rule: shown only when showing and the host agrees; hiding
        // always removes it.
        val showScheduler = visibility == View.VISIBLE && contract?.canShowScheduler() == true
        schedulerButton.visibility = if (showScheduler) View.VISIBLE else View.GONE

        for (view in listOf(controlsBg, playPauseButton, settingsButton)) {
            view.visibility = visibility
        }
    }

    fun clearContract() {
        contract = null
    }

    fun attachPlayer(player: JWPlayer, playerView: JWPlayerView) {
        this.playerView = playerView
        this.player = player
        player.addListener(EventType.PLAY, this)
        player.addListener(EventType.PAUSE, this)
        player.addListener(EventType.AD_BREAK_START, this)
    }

    /**
     * Needs a prior attachPlayer call, since it reads the lateinit player.
     */
    fun detachPlayer() {
        player.removeListener(EventType.PLAY, this)
        player.removeListener(EventType.PAUSE, this)
        player.removeListener(EventType.AD_BREAK_START, this)
    }

    override fun onAdBreakStart(event: AdBreakStartEvent?) {
        // Goes through updateVisibility, so the buttons are only removed if the player reports
        // PLAYING.
        updateVisibility(View.GONE)
        guardViewHierarchy(playerView)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.focusHolder -> {
                updateVisibility(View.VISIBLE)
            }
            R.id.play_and_pause_button -> {
                togglePlayback()
            }
            R.id.settings -> {
                contract?.onSettingsRequested()
                if (isPlaying()) player.pause()
            }
            R.id.scheduler -> {
                // Hides the controls before telling the host, so they are not left over the
                // scheduler while playing.
                updateVisibility(View.GONE)
                contract?.onSchedulerRequested()
            }
        }

        // Any click, including one that just showed the controls, restarts the hide timer.
        scheduleHide()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Back is never consumed, so it reaches the other back handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK) return false

        // Both key-down and key-up run through here, since the event action is not checked. Keys
        // on the focus holder are consumed; keys on the buttons only restart the timer and return
        // false, so normal focus movement and clicks still work.
        return when (v?.id) {
            R.id.focusHolder -> {
                updateVisibility(View.VISIBLE)
                true
            }
            else -> {
                scheduleHide()
                false
            }
        }

    }

    override fun onPause(pauseEvent: PauseEvent) {
        playPauseButton.setImageResource(R.drawable.ic_player_play)
    }

    override fun onPlay(playEvent: PlayEvent) {
        playPauseButton.setImageResource(R.drawable.ic_player_pause)
        // Restarts the timer so controls left up during a pause hide 3 seconds after playback
        // resumes.
        scheduleHide()
    }

    fun setContract(contract: ControlsContract) {
        this.contract = contract
    }

    companion object {

        /**
         * Checks the player state when it runs, not when it is posted, so a pause in the meantime
         * keeps the controls shown.
         */
        private fun hideIfPlaying(controls: PlayerControlsView) = Runnable {
            if (controls.isPlaying()) {
                controls.updateVisibility(View.GONE)
            }
        }
    }
}
