/*
 * Runs a media browser service that keeps a media session and a foreground media notification in
 * step with playback. onCreate builds the session and starts the foreground at once with an empty
 * placeholder notification. Each onStartCommand action sets the session's playback state. A
 * coroutine then loads the artwork, pushes the metadata and replaces the placeholder with a
 * MediaStyle notification. Subclasses supply the channel id, the metadata source and the playback
 * controller. The session must exist before any notification or state update, because both read
 * it.
 */
package com.sydarix.qub.toolbox.music.player.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.toolbox.loadBitmap
import com.videotron.clubillico.R
import app.config2.AppConfigProvider
import foreground.startForegroundApi34
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2 as Logger
import playback.meta.MediaMetadata2
import playback3.PlayerNotificationConfig
import org.koin.android.ext.android.inject
import playback2.MediaPlaybackController
import player.PlayerSharedViewModel
import java.util.ArrayList
import java.util.Locale

abstract class BasePlayerNotificationForegroundService : MediaBrowserServiceCompat() {
    companion object {
        /**
         * For notifications, this is just a number used to identify a particular notification.
         */
        private const val NOTIFICATION_ID: Int = 1234
    }

    /**
     * Passed to both notification builders. The subclass in this document uses the same id as
     * channel, which is the one channel createNotificationChannel registers.
     */
    abstract val channelId: String
    /**
     * Supplies every text, icon resource and flag used here. isPlayable gates skip-to-previous and
     * isLive gates skip-to-next, both in the notification buttons and in the session actions, so
     * the two stay consistent.
     */
    abstract val notificationData: MediaMetadata2
    abstract val playbackController: MediaPlaybackController
    val logger: Logger by inject()
    val player: PlayerSharedViewModel by inject()
    private val preferences: AppConfigProvider by inject()
    val transportControls: MediaSessionCompat.Callback by inject()
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var playbackState: PlaybackStateCompat.Builder
    private val helper: PlayerNotificationConfig by lazy { PlayerNotificationConfig(player) }
    private var notificationManager: NotificationManagerCompat? = null
    private var notification: Notification? = null
    private var largeIcon: Bitmap? = null
    /**
     * Becomes true only after onStartCommand posts a real notification, not after the placeholder
     * in onCreate. The JvmName makes the setter setInForeground for Java callers.
     */
    @set:JvmName("setInForeground") var isForeground = false

    private val channel =
        NotificationChannel(
            "audio_background",
            "audio playback",
            NotificationManager.IMPORTANCE_LOW
        )
    /**
     * Starts at STATE_NONE. UPDATE_NOTIFICATION replays it, so a refresh rebuilds the notification
     * without changing the reported state.
     */
    private var lastPlaybackState: Int = PlaybackStateCompat.STATE_NONE

    /**
     * Every client gets the same root, whatever its package or uid.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? =
        MediaBrowserServiceCompat.BrowserRoot("empty_root_id", null)

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Sends null, so no parent id ever yields browsable children.
        result.sendResult(null)
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = NotificationManagerCompat.from(this)
        createMediaSession()
        // Runs last because the placeholder needs the channel that it creates. Entering the
        // foreground here means the service is already foreground before the asynchronous work in
        // onStartCommand posts the real notification.
        startPlaceholderForeground()
    }

    override fun onDestroy() {
        // mediaSession is lateinit and set in onCreate; it is released before the superclass tears
        // the service down.
        mediaSession.release()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a sticky restart, skips both the state update and the notification
        // rebuild.
        if (intent != null) {
            // An unrecognised action leaves the playback state untouched but still falls through
            // to the notification rebuild below.
            when (intent.action) {
                "com.sydarix.qub.musique.player.action.PLAY" ->
                    updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)

                "com.sydarix.qub.musique.player.action.UPDATE_NOTIFICATION" ->
                    updatePlaybackState(lastPlaybackState)

                "com.sydarix.qub.musique.player.action.PAUSE" ->
                    updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)

                "com.sydarix.qub.musique.player.action.CONNECTING" ->
                    updatePlaybackState(PlaybackStateCompat.STATE_CONNECTING)
            }
            // The scope runs on Main, and setNotificationLargeIcon switches to IO internally. The
            // order matters: the icon is loaded first so that the metadata and the notification
            // both use the new largeIcon.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                setNotificationLargeIcon()
                updateMetadata()
                val notification = buildNotification()
                // Posts under NOTIFICATION_ID, whereas the placeholder in
                // startPlaceholderForeground used id 1.
                startForegroundCompat(NOTIFICATION_ID, notification)
                isForeground = true
            }
        }

        return START_STICKY
    }

    /**
     * Returns null when the package has no launch intent. Request code 0 with FLAG_UPDATE_CURRENT
     * makes repeated calls update the same pending intent's extras. This method is open so
     * subclasses can supply another target.
     */
    open fun createContentIntent(): PendingIntent? {
        val openUI =
            this.packageManager?.getLaunchIntentForPackage(this.packageName)?.apply {
                putExtra("INTENT_IS_COMING_FROM_NOTIFICATION", true)
            }
        return openUI?.let {
            PendingIntent.getActivity(
                this,
                0,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    private fun startPlaceholderForeground() {
        createNotificationChannel()
        // The placeholder has no content. It is kept in notification and only exists to satisfy
        // the foreground requirement until buildNotification runs.
        val placeholder = Notification.Builder(this, channelId).build()
        notification = placeholder
        startForegroundCompat(1, placeholder)
    }

    private fun createMediaSession() {
        mediaSession =
            MediaSessionCompat(this.applicationContext, this.javaClass.simpleName, null, null)
        // On Samsung devices running Android 11 or later the session is activated at creation.
        // Elsewhere this class leaves it inactive.
        if (isSamsungDevice()) {
            mediaSession.isActive = true
        }
        // The callback is attached only if preferences were ready during onCreate. Nothing in this
        // class retries it later, so otherwise the session has no transport callback.
        if (preferences.isReady) {
            mediaSession.setCallback(transportControls, null)
        }

        val intent = createContentIntent()
        mediaSession.setSessionActivity(intent)
        // Publishes the token to browser clients. buildNotification reads sessionToken for
        // MediaStyle, so this must run before any notification is built.
        sessionToken = mediaSession.sessionToken
    }

    private fun createNotificationChannel() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.createNotificationChannel(channel)
    }

    private fun buildNotification(): Notification {
        // Media button actions added to the notification, in display order
        val actionIndexes = ArrayList<Long>()

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setContentTitle(notificationData.mimeType)
        notificationBuilder.setContentText(notificationData.imageUrl)
        notificationBuilder.setLargeIcon(largeIcon)
        // The subtext shows the description only when the remote state is true. False or null
        // clears it.
        if (player.getAppRemoteState().value == true) {
            notificationBuilder.setSubText(notificationData.description)
        } else {
            notificationBuilder.setSubText(null)
        }

        notificationBuilder.setShowWhen(false)
        // Reuses the session activity set in createMediaSession, so tapping the notification opens
        // the same intent from createContentIntent.
        notificationBuilder.setContentIntent(mediaSession.getController().getSessionActivity())
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationBuilder.setSmallIcon(notificationData.width)
        val colorRes = notificationData.rating
        if (colorRes != null) {
            // notificationData.rating holds a color resource id and is resolved against the
            // application context.
            notificationBuilder.setColor(ContextCompat.getColor(this.applicationContext, colorRes.toInt()))
        }


        // Skip to previous if enabled
        if (notificationData.isPlayable) {
            addSkipToPreviousAction(notificationBuilder, actionIndexes)
        }

        // Play & Pause
        if (player.getPlayerState().value == true) {
            addPlayPauseAction(notificationBuilder, actionIndexes)
        } else {
            addPlayAction(notificationBuilder, actionIndexes)
        }

        // Skip to next if enabled
        if (notificationData.isLive) {
            addSkipToNextAction(notificationBuilder, actionIndexes)
        }

        // Every added action is also shown in the compact view
        val compactIndices = actionIndexes.mapIndexed { index, _ -> index }
        val mediaStyle = MediaStyle()

        mediaStyle.setMediaSession(sessionToken)
        mediaStyle.setShowActionsInCompactView(*compactIndices.toIntArray())
        notificationBuilder.setStyle(mediaStyle)

        return notificationBuilder.build()
    }

    private fun addPlayAction(
        notificationBuilder: NotificationCompat.Builder,
        actionIndexes: ArrayList<Long>
    ) {
        notificationBuilder.addAction(
            NotificationCompat.Action(
                notificationData.progress,
                notificationData.subtitle,
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    this.applicationContext,
                    PlaybackStateCompat.ACTION_PLAY
                )
            )
        )
        actionIndexes.add(PlaybackStateCompat.ACTION_PLAY)
    }

    private fun addPlayPauseAction(
        notificationBuilder: NotificationCompat.Builder,
        actionIndexes: ArrayList<Long>
    ) {
        // Streams of type AUDIO_STREAM use notificationData.duration as the pause icon; all other
        // typologies use notificationData.index.
        val iconResource =
            if (player.typologyOfCurrentTrack == TypologyEnum.AUDIO_STREAM) {
                notificationData.duration
            } else {
                notificationData.index
            }

        notificationBuilder.addAction(
            NotificationCompat.Action(
                iconResource,
                notificationData.category,
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    this.applicationContext,
                    PlaybackStateCompat.ACTION_PAUSE
                )
            )
        )

        // Only the size of actionIndexes is read later, to build the compact-view indices.
        actionIndexes.add(PlaybackStateCompat.ACTION_PAUSE)
    }


    private fun addSkipToNextAction(
        notificationBuilder: NotificationCompat.Builder,
        actionIndexes: ArrayList<Long>
    ) {
        notificationBuilder.addAction(
            NotificationCompat.Action(
                notificationData.position,
                notificationData.label,
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    this.applicationContext,
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                )
            )
        )

        actionIndexes.add(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
    }

    private fun addSkipToPreviousAction(
        notificationBuilder: NotificationCompat.Builder,
        actionIndexes: ArrayList<Long>
    ) {
        notificationBuilder.addAction(
            NotificationCompat.Action(
                notificationData.height,
                notificationData.title,
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    this.applicationContext,
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                )
            )
        )

        actionIndexes.add(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
    }

    /**
     * Maps a state to the play or pause action mask. Any state other than these five throws.
     * onStartCommand only passes PLAYING, PAUSED, CONNECTING or lastPlaybackState, which always
     * holds one of those three or NONE.
     */
    private fun getPlaybackActions(playbackState: Int): Long {
        return when (playbackState) {
            PlaybackStateCompat.STATE_PLAYING ->
                PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PAUSE

            PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_STOPPED ->
                PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY

            PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_CONNECTING -> 0L
            else ->
                throw IllegalStateException("PlaybackState [$playbackState] not supported.")
        }
    }

    private fun updateMetadata() {
        mediaSession.setMetadata(
            MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, largeIcon)
                .putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                    notificationData.mimeType ?: ""
                )
                .putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                    notificationData.imageUrl ?: ""
                )
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, largeIcon)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, notificationData.mimeType ?: "")
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, notificationData.imageUrl ?: "")
                .build()
        )
    }

    private fun updatePlaybackState(state: Int) {
        lastPlaybackState = state
        // Skip actions
        var validActions: Long = getPlaybackActions(state)
        // Example: STATE_PAUSED with isPlayable true and isLive false gives PLAY_PAUSE | PLAY |
        // SKIP_TO_PREVIOUS.
        if (notificationData.isPlayable) {
            validActions = validActions.or(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
        }
        if (notificationData.isLive) {
            validActions = validActions.or(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
        }

        playbackState =
            PlaybackStateCompat.Builder()
                .setActions(validActions)
        // A null position from the controller is reported as 0.
        val currentPosition: Long = playbackController.getCurrentPlaybackPosition() ?: 0
        // The position is paired with the elapsed-realtime timestamp and a speed of 1.0, so
        // session controllers can extrapolate progress from it.
        val updateTime = SystemClock.elapsedRealtime()
        val playbackSpeed = 1.0F
        playbackState.setState(
            state,
            currentPosition,
            playbackSpeed,
            updateTime
        )

        mediaSession.setPlaybackState(playbackState.build())
    }

    private suspend fun setNotificationLargeIcon() {
        withContext(Dispatchers.IO) {
            try {
                // A null uri leaves largeIcon at its previous value. A load failure is only
                // logged, which also keeps the previous bitmap, so the artwork can belong to an
                // earlier item.
                notificationData.uri?.let {
                    largeIcon =
                        loadBitmap(
                            this@BasePlayerNotificationForegroundService.applicationContext,
                            R.drawable.ic_music,
                            it.toString()
                        )
                }
            } catch (e: Exception) {
                logger.error(e, "An error occured while trying to fetch player notification icon")
            }
        }
    }

    /**
     * The brand is lowercased with Locale.ROOT so the match does not depend on the device locale.
     * The check also requires Android 11 (API 30) or later.
     */
    private fun isSamsungDevice(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            Build.BRAND.lowercase(Locale.ROOT).contains("samsung")
    }

    /**
     * Calls [android.app.Service.startForeground] below Android 14, and the API 34 foreground
     * helper from Android 14 on.
     */
    private fun startForegroundCompat(id: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(id, notification)
        } else {
            startForegroundApi34(this, id, notification)
        }
    }
}
