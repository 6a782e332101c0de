/*
 * Wraps Cast framework access for the app. It starts an asynchronous fetch of the shared
 * CastContext when constructed, caches the result and delivers it through castContextFlow. It
 * creates a CastPlayer from that context on demand. It turns CastMediaData into a MediaInfo, with
 * its metadata, optional image and custom JSON, and loads it on the current session's remote
 * client. Until the context arrives, castContext and player return null, and the listener methods
 * do nothing.
 */
package cast

import android.content.Context
import android.net.Uri
import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import app.cast.media.CastMediaData
import app.media.toJson
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.Executors

@UnstableApi
class CastPlayerWrapper(
    private val context: Context
) : CastPlayerWrapper2 {

    /**
     * Set only by the success listener, so it stays null until the asynchronous fetch completes.
     */
    private var cachedCastContext: CastContext? = null
    private var cachedPlayer: CastPlayer? = null

    /**
     * Channel() is a rendezvous channel, so each send suspends until a collector of
     * castContextFlow receives it.
     */
    private val castContextChannel: Channel<CastContext> = Channel()
    override val castContextFlow: Flow<CastContext> = castContextChannel.receiveAsFlow()

    init {
        // Reading the getter here starts the fetch as soon as the wrapper is created.
        castContext
    }

    override val castContext: CastContext?
        get() {
            // Each read while the cache is still null starts another fetch, so several early reads
            // can each send a context to the channel.
            if (cachedCastContext == null) CastContext.getSharedInstance(
                context,
                Executors.newSingleThreadExecutor()
            ).addOnSuccessListener {
                cachedCastContext = it
                // Sent from a coroutine because send suspends until it is collected.
                MainScope().launch { castContextChannel.send(it) }
            }.addOnFailureListener {
                it.ignoreException()
            }
            // The first read returns null, because the value arrives later through the listener.
            return cachedCastContext
        }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun Exception.ignoreException() =
        Unit

    override val player: CastPlayer?
        get() {
            val castContext = castContext
            // Created once, on the first read after the context is available, and reused
            // afterwards.
            if (castContext != null && cachedPlayer == null) cachedPlayer = CastPlayer(castContext)
            return cachedPlayer
        }

    /**
     * Extends the toJson output with a "mediaItem" object holding the uri and the media id; a
     * missing URL is stored as an empty string.
     */
    private fun buildCustomData(mediaTrack: CastMediaData): JSONObject {
        val jsonData = toJson(mediaTrack)
        val mediaItem = JSONObject()


        mediaItem.put("uri", mediaTrack.contentUrl ?: "")
        mediaItem.put("mediaId", mediaIdOf(mediaTrack))

        jsonData.put("mediaItem", mediaItem)
        return jsonData
    }

    private fun buildMediaInfo(mediaTrack: CastMediaData): MediaInfo {
        val metadata = buildMetadata(mediaTrack)
        val mediaId = mediaIdOf(mediaTrack)
        return MediaInfo.Builder(mediaId)
            .setStreamType(mediaTrack.streamType)
            .setContentType(mediaTrack.contentType)
            .setContentUrl(mediaTrack.contentUrl ?: "")
            .setEntity(mediaTrack.contentId ?: "")
            .setMetadata(metadata)
            .setCustomData(buildCustomData(mediaTrack))
            .build()
    }

    private fun buildMetadata(mediaTrack: CastMediaData): MediaMetadata {
        val metadata = MediaMetadata(mediaTrack.mediaType)
        val metadataMap: Map<String, String?> = mediaTrack.metadata

        with(metadataMap) {
            // Null values are skipped, so only present entries become metadata strings.
            forEach { (key, value) ->
                if (value != null) metadata.putString(key, value)
            }
        }

        with(mediaTrack) {
            // An image is added only when one is set, sized by the track's thumbnail dimensions.
            image?.let {
                metadata.addImage(WebImage(Uri.parse(it), thumbnailWidth, thumbnailHeight))
            }
        }
        return metadata
    }

    // A blank content id falls back to the content URL; a missing one gives an empty id.
    private fun mediaIdOf(mediaTrack: CastMediaData): String {
        val contentId = mediaTrack.contentId ?: return ""
        // For example, contentId " " with contentUrl "a.mp4" gives "a.mp4", while a null contentId
        // gives "" even when a URL is set.
        return if (contentId.isBlank()) mediaTrack.contentUrl ?: "" else contentId
    }

    override fun loadTrack(mediaTrack: CastMediaData, position: Long) {
        val mediaLoadOptions = MediaLoadOptions.Builder()
            .setPlayPosition(position)
            .build()


        // This reads the shared instance directly, not the cached context; with no current session
        // the safe calls yield null and nothing is loaded.
        val client: RemoteMediaClient? =
            CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.remoteMediaClient

        client?.load(buildMediaInfo(mediaTrack), mediaLoadOptions)

    }


    override fun addPlayerListener(playerEventListener: Player.Listener) {
        // If the context has not arrived yet, player is null and the listener is not registered.
        player?.addListener(playerEventListener)
    }

    override fun removePlayerListener(playerEventListener: Player.Listener) {
        player?.removeListener(playerEventListener)
    }

    companion object {
        private val TAG = CastPlayerWrapper::class.java.simpleName
    }

}
