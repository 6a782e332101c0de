/*
 * Describes a live radio item for casting, with defaults for content type, live stream type, radio
 * audio stream type and 480 by 480 thumbnails. It adds an album title to the base metadata and
 * station keys to the base map. It also returns its constructor tracking object for the base toMap
 * to read.
 */
package app.cast.media

import com.sydarix.googlecast.CastTrackingObject
import com.sydarix.googlecast.track.AudioStreamType

class LiveCastMedia(
    private val broadcastKey: String?,
    private val stationName: String?,
    private val mount: String?,
    private val subtitle: String?,
    override val id: String?,
    override val contentId: String?,
    override val contentUrl: String?,
    private val castTrackingObject: CastTrackingObject? = null,
    override val title: String?,
    override val image: String?,
    override val accessToken: String?,
    override val refreshToken: String?,
    override val idToken: String?,
    override val qubConnectId: String?,
    override val adContext: HashMap<String, String>?,
    override val familyType: String?,
    override val contentType: String = "audio/mp4",
    override val mediaType: Int = 3,
    override val streamType: Int = com.google.android.gms.cast.MediaInfo.STREAM_TYPE_LIVE,
    override val audioStreamType: String = AudioStreamType.RADIO.value,
    override val thumbnailWidth: Int = 480,
    override val thumbnailHeight: Int = 480,
    override val nextId: String? = null,
) : AbstractCastMedia(
    id,
    contentId,
    contentUrl,
    contentType,
    title,
    image,
    mediaType,
    accessToken,
    refreshToken,
    idToken,
    adContext,
    familyType,
    qubConnectId,
    streamType,
    audioStreamType,
    thumbnailWidth,
    thumbnailHeight,
    nextId,
    castTrackingObject,
) {
    companion object COMPANION

    override val metadata: HashMap<String, String?>
        get() {
            // super.metadata returns a fresh map already holding the title, so adding the subtitle
            // here changes only this result; a null subtitle is stored as a null value.
            val metadata = super.metadata
            metadata[com.google.android.gms.cast.MediaMetadata.KEY_TITLE] = title
            metadata[com.google.android.gms.cast.MediaMetadata.KEY_ALBUM_TITLE] = subtitle
            return metadata
        }

    override fun toMap(): HashMap<String, Any?> {
        val map = super.toMap()

        // Each station key is added only when its value is non-null, on top of the keys the base
        // toMap has already filled in.
        broadcastKey?.let { map["broadcastKey"] = it }
        stationName?.let { map["stationName"] = it }
        // The mount value is sent under the key mountKey.
        mount?.let { map["mountKey"] = it }

        return map
    }

    /**
     * When left at its null default, this makes the base toMap send an empty trackingObject map.
     */
    override val trackingObject: CastTrackingObject?
        get() = this.castTrackingObject
}
