/*
 * Adapts the base video fragment to key-driven playback. Key events arrive as local broadcasts,
 * and only key-down events reach handleKeyEvent. That method handles back, rewind and fast-forward
 * itself and sends every other key either to the ad controls or to the seek bar and captions
 * button. When the parent fragment implements VideoPlayerListener, it is told when player options
 * are requested and when playback is geo-blocked. The key receiver and the audio device callback
 * are registered in onViewCreated and removed in onDestroyView.
 */
package app.player3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import ads.ima.ImaAdsBuilder
import app.ads.AdsViewHolder
import app.player2.BrightcoveVideoFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brightcove.ima.c_2
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.videotron.clubillico.R
import org.koin.android.ext.android.inject
import player.error.CatalogErrorMatcher
import ui.tv.guardViewHierarchy

class VideoPlayerFragment(
    withoutControls: Boolean = false
) : BrightcoveVideoFragment(withoutControls) {

    companion object Factory {
        fun createInstance(withoutControls: Boolean = false): VideoPlayerFragment {
            return VideoPlayerFragment(withoutControls)
        }
    }

    /**
     * Resolved through Koin on first use, so the audio manager is looked up only when the device
     * callback is registered or removed.
     */
    private val audioManagerLazy: Lazy<AudioManager> = inject()

    private var listener: VideoPlayerListener? = null
    private lateinit var keyBroadcastReceiver: BroadcastReceiver

    // Resumes playback when an HDMI output is connected and pauses it when one is removed.
    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            super.onAudioDevicesAdded(addedDevices)
            if (!playerWrapper.isPlaying) {
                addedDevices?.find { it.type == AudioDeviceInfo.TYPE_HDMI }
                    ?.let { playerWrapper.play() }
            }
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
            super.onAudioDevicesRemoved(removedDevices)
            removedDevices?.find { it.type == AudioDeviceInfo.TYPE_HDMI }
                ?.let { playerWrapper.pause() }
        }
    }

    private fun togglePlayerOptions() {
        // When the options are open, back closes them and resumes playback; otherwise back asks
        // the listener to open them, and nothing happens if no listener is attached.
        if (isPlayerOptionsVisible()) {
            resumePlayback()
        } else {
            listener?.onPlayerOptionsRequested()
        }
    }

    private fun handleKeyEvent(keyCode: Int?) {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                togglePlayerOptions()
            }
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                // Focuses the seek bar and shows the controller before emitting the seek event, so
                // later arrow keys take the seek-bar branch of handleNavigationKey.
                getBaseVideoView()?.brightcoveMediaController?.brightcoveControlBar?.findViewById<BrightcoveSeekBar>(
                    R.id.seek_bar
                )?.requestFocus()
                getBaseVideoView()?.brightcoveMediaController?.show()
                getBaseVideoView()?.eventEmitter?.emit("rewind")
            }
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                getBaseVideoView()?.brightcoveMediaController?.brightcoveControlBar?.findViewById<BrightcoveSeekBar>(
                    R.id.seek_bar
                )?.requestFocus()
                getBaseVideoView()?.brightcoveMediaController?.show()
                getBaseVideoView()?.eventEmitter?.emit("fastForward")
            }
            else -> {
                handleControllerKey(keyCode)
            }
        }
    }

    private fun handleControllerKey(keyCode: Int?) {
        // While an ad is playing or the ad view is shown, any other key keeps the controls up
        // longer and moves focus to the ad play/pause button instead of reaching the seek bar.
        if (isControlsVisible()) {
            showControlsTemporarily()
            getAdControlsBinding()?.brightcoveAdPlayPause?.requestFocus()
        } else {
            handleNavigationKey(keyCode)
        }
    }

    private fun registerKeyReceiver() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(keyBroadcastReceiver, IntentFilter("broadcast_receiver_key_event_intent"))
    }

    private fun unregisterKeyReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(keyBroadcastReceiver)
    }

    private fun getAudioManager(): AudioManager {
        return audioManagerLazy.value
    }

    /**
     * Called only while the seek bar has focus. Here the arrows seek and down hands focus to the
     * captions button; a null button leaves focus where it is.
     */
    private fun handleCaptionsKey(keyCode: Int?, captionsButton: Button?) {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                playerWrapper.togglePlayPause()
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                captionsButton?.requestFocus()
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                getBaseVideoView()?.eventEmitter?.emit("rewind")
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                getBaseVideoView()?.eventEmitter?.emit("fastForward")
            }
            else -> {}
        }
    }

    private fun handleNavigationKey(keyCode: Int?) {
        // With player options closed, each key first shows the controller and then acts according
        // to whether the seek bar or the captions button holds focus. With options open, only left
        // closes them and resumes playback.
        if (!isPlayerOptionsVisible()) {
            getBaseVideoView()?.brightcoveMediaController?.show()
            val controlBar = getBaseVideoView()?.brightcoveMediaController?.brightcoveControlBar
            val seekBar = controlBar?.findViewById<BrightcoveSeekBar>(R.id.seek_bar)
            val captions = controlBar?.findViewById<Button>(R.id.brightcoveCaptionsButton)
            when {
                seekBar?.hasFocus() == true -> {
                    handleCaptionsKey(keyCode, captions)
                }
                // With the captions button focused, enter toggles captions and other keys return
                // focus to the seek bar.
                captions?.hasFocus() == true -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                            captions?.performClick()
                        }
                        else -> {
                            seekBar?.requestFocus()
                        }
                    }
                }
                // Neither control is focused, so focus goes to the seek bar. If the captions
                // button is not found, captions?.hasFocus() == false evaluates to false, the
                // branch is skipped and the key does nothing.
                seekBar != null && !seekBar.hasFocus() && captions?.hasFocus() == false -> {
                    seekBar.requestFocus()
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            resumePlayback()
        }
    }

    private fun resumePlayback() {
        getBaseVideoView()?.eventEmitter?.emit("hidePlayerOptions")
        playerWrapper.play()
    }

    // Receives key events forwarded by the hosting activity as local broadcasts.
    private fun initKeyReceiver() {
        keyBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Missing extras read as -1, which matches no key action, so an intent without
                // ACTION is ignored. Only ACTION_DOWN is handled, so each press acts once and not
                // again on release.
                val action = intent?.getIntExtra("ACTION", -1)
                val keyCode = intent?.getIntExtra("KEY_CODE", -1)
                if (action == KeyEvent.ACTION_DOWN) {
                    handleKeyEvent(keyCode)
                }
            }
        }
        registerKeyReceiver()
    }

    private fun isControlsVisible(): Boolean {
        return isAdPlaying() || getAdView()?.isShown == true
    }

    private fun isPlayerOptionsVisible(): Boolean {
        return getBaseVideoView()?.findViewById<LinearLayout>(com.brightcove.player.R.id.playerOptions)?.visibility == View.VISIBLE
    }

    /**
     * These overrides have empty bodies and no super call, so the base fragment's media listener,
     * fullscreen listener and focus setup steps do not run here.
     */
    override fun registerMediaListeners() {
    }

    override fun registerFullscreenListeners() {
    }

    override fun setupFocus(view: View) {
    }

    override fun configureIma() {
        // The PPID is set on the fragment's settings before they are handed to the builder below.
        imaSettings.setPpid(viewModel.referenceId3)
        getBaseVideoView()?.let {
            val imaComponent = c_2(
                ImaAdsBuilder(it.eventEmitter, it)
                    .apply {
                        // Qualified with this@VideoPlayerFragment because inside apply the bare
                        // name refers to the builder's own imaSettings property.
                        this@VideoPlayerFragment.imaSettings?.let { settings -> imaSettings = settings }
                        adViewProgressBar = AdsViewHolder(it)
                        isUseChromecast = true
                    }
            )
            setImaComponent(imaComponent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is the parent fragment only if it implements VideoPlayerListener; otherwise
        // it stays null and every listener call is skipped.
        parentFragment.run {
            if (this is VideoPlayerListener) {
                listener = this
            }
        }
    }

    override fun onDestroyView() {
        // The key receiver is unregistered before the base teardown, so no broadcast reaches the
        // key handlers while the video view is being torn down.
        unregisterKeyReceiver()
        super.onDestroyView()
        getAudioManager().unregisterAudioDeviceCallback(audioDeviceCallback)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBaseVideoView()?.let { guardViewHierarchy(it) }
        getAudioManager().registerAudioDeviceCallback(audioDeviceCallback, null)
        // Observed with the view lifecycle owner, so the observer stops with the view. A null
        // list, or one without a geo-blocked error, does nothing.
        viewModel.errors.observe(viewLifecycleOwner) { catalogErrors ->
            if (catalogErrors?.any { error -> CatalogErrorMatcher.isGeoBlocked(error) } == true) {
                listener?.onPlaybackUnavailable()
            }
        }
        initKeyReceiver()
    }
}
