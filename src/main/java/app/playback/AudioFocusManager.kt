/*
 * Requests and tracks audio focus for media playback, and forwards the headphone-unplug ("becoming
 * noisy") broadcast. Every system focus change goes through one listener that calls one of four
 * abstract callbacks a subclass implements. Becoming-noisy broadcasts go to the optional Listener.
 * requestFocus builds the request on first use and, when focus is granted, sets hasAudioFocus and
 * calls onFocusGain at once. Register and unregister calls are guarded by a flag, so calling
 * either one twice does nothing.
 */
package app.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.media.AudioAttributesCompat

abstract class AudioFocusManager(private val context: Context?) {
    val audioManager: AudioManager?
    var hasAudioFocus: Boolean = false
    private val audioAttributes: AudioAttributesCompat
    private val intentFilter: IntentFilter
    private val noisyReceiver: BroadcastReceiver
    private var receiverRegistered: Boolean = false
    private val focusChangeListener: AudioManager.OnAudioFocusChangeListener
    var listener: Listener? = null
    /**
     * Built lazily on first access, in requestFocus, so audioAttributes and focusChangeListener
     * are already set by init when the builder reads them.
     */
    val focusRequest: AudioFocusRequest by lazy {
        AudioFocusRequest
            .Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes.mImpl.audioAttributes as AudioAttributes)
            .setOnAudioFocusChangeListener(focusChangeListener)
            .build()
    }

    interface Listener {
        fun onBecomingNoisy()
    }

    abstract fun onFocusLoss()

    abstract fun onDuck()

    abstract fun onTransientLoss()

    abstract fun onFocusGain()

    init {
        // The safe cast gives null when context is null, and then every audioManager call below
        // does nothing.
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val builder = AudioAttributesCompat.Builder()
        builder.setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
        builder.setUsage(AudioAttributesCompat.USAGE_MEDIA)
        audioAttributes = builder.build()
        intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        noisyReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The action is checked before forwarding; with no listener set, the event is
                // dropped.
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent?.action) {
                    listener?.onBecomingNoisy()
                }
            }
        }
        // Focus codes other than these four are ignored.
        focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> onFocusGain()
                AudioManager.AUDIOFOCUS_LOSS -> onFocusLoss()
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onTransientLoss()
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> onDuck()
            }
        }
    }

    fun registerNoisyReceiver() {
        if (!receiverRegistered) {
            context?.registerReceiver(noisyReceiver, intentFilter)
            receiverRegistered = true
        }
    }

    fun requestFocus() {
        // result is null when there is no AudioManager, so it never equals GRANTED and nothing
        // changes.
        val result = audioManager?.requestAudioFocus(focusRequest)

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasAudioFocus = true
            // The listener is called by hand because the system does not report the first grant
            // through it, so onFocusGain also runs for the first grant.
            focusChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    fun unregisterNoisyReceiver() {
        if (receiverRegistered) {
            this@AudioFocusManager.context?.unregisterReceiver(noisyReceiver)
            receiverRegistered = false
        }
    }

    companion object
}
