package app.cast.media

import com.google.android.gms.cast.MediaMetadata
import com.sydarix.googlecast.CastTrackingObject
import com.sydarix.googlecast.track.AudioStreamType

/**
 * Cast item for audio. Each value is passed to AbstractCastMedia and also kept here, so the
 * overrides below return exactly what the caller supplied. The defaults give a square 480 by 480
 * thumbnail and the "audio/mp4" content type.
 */
class AudioCastItem(
    subTitle: String?,
    private val id: String?,
    private var castTrackingObject: CastTrackingObject? = null,
    private val qubConnectId: String?,
    private val contentId: String?,
    private val contentUrl: String?,
    private val title: String?,
    private val image: String?,
    private val accessToken: String?,
    private val refreshToken: String?,
    private val idToken: String?,
    private val adContext: HashMap<String, String>?,
    private val familyType: String?,
    private val contentType: String = "audio/mp4",
    private val mediaType: Int = 3,
    private val streamType: Int = 1,
    private val audioStreamType: String = AudioStreamType.RADIO.value,
    private val thumbnailWidth: Int = 480,
    private val thumbnailHeight: Int = 480,
    private val nextId: String? = null,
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

    /**
     * subTitle is not kept as a property of its own. It is used only as the album title in
     * getMetadata.
     */
    private val albumTitle = subTitle
    override fun getStreamType(): Int = streamType
    /**
     * Both entries are written after the base metadata is built, so they replace any album title
     * or title already in that map. A null subTitle or title is stored as a null value rather than
     * being left out.
     */
    override fun getMetadata(): java.util.HashMap<String, String?> {
        val metadata = super.getMetadata()
        metadata[MediaMetadata.KEY_ALBUM_TITLE] = albumTitle
        metadata[MediaMetadata.KEY_TITLE] = title
        return metadata
    }

    override fun getThumbnailHeight(): Int = thumbnailHeight

    override fun getThumbnailWidth(): Int = thumbnailWidth

    override fun getMediaType(): Int = mediaType

    override fun getImage(): String? = image

    override fun getContentId(): String? = contentId

    override fun getContentType(): String = contentType

    override fun getContentUrl(): String? = contentUrl

    override fun getAccessToken(): String? = accessToken

    override fun getAdContext(): HashMap<String, String>? = adContext

    override fun getAudioStreamType(): String = audioStreamType

    override fun getCastTrackingObject(): CastTrackingObject? = castTrackingObject

    override fun getFamilyType(): String? = familyType

    override fun getId(): String? = id

    override fun getIdToken(): String? = idToken

    override fun getNextId(): String? = nextId

    override fun getQubConnectId(): String? = qubConnectId

    override fun getRefreshToken(): String? = refreshToken

    override fun getTitle(): String? = title

}
