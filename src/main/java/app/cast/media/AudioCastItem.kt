/*
 * Describes one audio item for a Cast session by forwarding every constructor argument, with
 * audio-oriented defaults for content type, media, stream and a square thumbnail, to
 * AbstractCastMedia, then extending the metadata map the base builds. The subtitle is kept
 * privately and appears only as the album-title metadata entry, while trackingObject returns the
 * same tracking object handed to the base constructor.
 */
package app.cast.media

import com.google.android.gms.cast.MediaMetadata
import com.sydarix.googlecast.CastTrackingObject
import com.sydarix.googlecast.track.AudioStreamType

class AudioCastItem(
    subTitle: String?,
    override val id: String?,
    private var castTrackingObject: CastTrackingObject? = null,
    override val qubConnectId: String?,
    override val contentId: String?,
    override val contentUrl: String?,
    override val title: String?,
    override val image: String?,
    override val accessToken: String?,
    override val refreshToken: String?,
    override val idToken: String?,
    override val adContext: HashMap<String, String>?,
    override val familyType: String?,
    override val contentType: String = "audio/mp4",
    override val mediaType: Int = 3,
    override val streamType: Int = 1,
    override val audioStreamType: String = AudioStreamType.RADIO.value,
    override val thumbnailWidth: Int = 480,
    override val thumbnailHeight: Int = 480,
    override val nextId: String? = null,
) :
    AbstractCastMedia(
        id = id,
        contentId = contentId,
        contentUrl = contentUrl,
        contentType = contentType,
        title = title,
        image = image,
        mediaType = mediaType,
        accessToken = accessToken,
        refreshToken = refreshToken,
        idToken = idToken,
        adContext = adContext,
        familyType = familyType,
        qubConnectId = qubConnectId,
        streamType = streamType,
        audioStreamType = audioStreamType,
        thumbnailWidth = thumbnailWidth,
        thumbnailHeight = thumbnailHeight,
        nextId = nextId,
        castTrackingObject = castTrackingObject
    ) {

    // subTitle is a plain constructor parameter rather than a property, so it is stored here to
    // stay readable on every metadata access.
    private val albumTitle = subTitle
    override val metadata: HashMap<String, String?>
        get() {
        // Each read takes the base map and extends it. The album title is written even when null,
        // leaving the key present with a null value. The title entry is set last, so it replaces
        // any title the base put there.
        val metadata = super.metadata
        metadata[MediaMetadata.KEY_ALBUM_TITLE] = albumTitle
        metadata[MediaMetadata.KEY_TITLE] = title
        return metadata
    }

    override val trackingObject: CastTrackingObject?
        get() = castTrackingObject

}
