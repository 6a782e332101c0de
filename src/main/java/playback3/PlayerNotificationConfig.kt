/*
 * Every property is a getter, so values tied to the player are read afresh on each access, and
 * track changes need no update call. The interface slots carry values unrelated to their names:
 * for instance, width holds the small icon ID and title holds the Previous label. A consumer must
 * therefore read each slot by this mapping.
 */
package playback3

import android.net.Uri
import androidx.core.net.toUri
import app.content.model.getRatioImageUrl
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.videotron.clubillico.R
import playback.meta.MediaMetadata2
import player.PlayerSharedViewModel

/**
 * Feeds the player notification through MediaMetadata2. Most properties return fixed drawable IDs
 * or button labels; only mimeType, imageUrl, uri and isLive read from the player.
 */
class PlayerNotificationConfig(private val playerController: PlayerSharedViewModel) :
    MediaMetadata2 {
    private val smallIconRes: Int = R.drawable.ic_notification_small
    /**
     * Never assigned in this class, so rating always reports null.
     */
    private var largeIconResId: Int? = null


    private val playIconRes: Int = R.drawable.ic_play_notif
    private val playText: CharSequence = PLAY
    private val pauseIconRes: Int = R.drawable.ic_pause_notif
    private val stopIconRes : Int = R.drawable.ic_stop
    private val pauseText: CharSequence = PAUSE
    private val previousIconRes: Int = R.drawable.ic_previus_notif
    private val previousText: CharSequence = PREVIOUS
    private val nextIconRes: Int = R.drawable.ic_next_notif
    private val nextText: CharSequence = NEXT
    private val bufferingText: CharSequence? = BUFFERING
    private val isOngoingEnabled = true



    /**
     * Current LiveData value, which is null before any track is posted; imageUrl and uri then also
     * become null.
     */
    private val currentMedia
        get() = playerController.currentTrackLiveData.value

    override val label get() = nextText
    override val title get() = previousText
    override val category get() = pauseText
    override val mimeType get() = playerController.currentTrackTitle
    override val imageUrl get() = currentMedia?.mediaPerformer
    /**
     * The small-ratio artwork URL is parsed into a Uri; a null at any step in the chain yields
     * null.
     */
    override val uri :Uri? get() = currentMedia?.mediaArtwork?.getRatioImageUrl(AspectRatioIdentifier.SMALL)?.toUri()
    override val description get() = bufferingText
    override val progress get() = playIconRes
    override val subtitle : CharSequence get() = playText
    override val isPlayable get() = isOngoingEnabled
    /**
     * A null live status counts as not live.
     */
    override val isLive: Boolean get() = playerController.liveStatus.value == true
    override val width get() = smallIconRes
    override val height get() = previousIconRes
    override val rating: Int? get() = largeIconResId
    override val duration get() = stopIconRes
    override val index get() = pauseIconRes
    override val position get() = nextIconRes

    /**
     * The labels are fixed English strings, not string resources, so they are not localized.
     */
    companion object {
        private const val BUFFERING = "Buffering..."
        private const val PLAY = "Play"
        private const val PAUSE = "Pause"
        private const val NEXT = "Next"
        private const val PREVIOUS = "Previous"
    }
}
