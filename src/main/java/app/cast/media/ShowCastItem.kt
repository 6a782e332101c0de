package app.cast.media

import com.google.android.gms.cast.MediaMetadata
import com.sydarix.googlecast.CastTrackingObject

/**
 * Cast item for a show episode. mediaType defaults to MediaMetadata.MEDIA_TYPE_TV_SHOW and
 * contentType to "application/mp4". The thumbnail defaults to 480 wide by 720 tall.
 */
class ShowCastItem(
    showTitle: String?,
    private val id: String?,
    private val contentId: String?,
    private val contentUrl: String?,
    private val title: String?,
    private val image: String?,
    private val accessToken: String?,
    private val refreshToken: String?,
    private val idToken: String?,
    private val qubConnectId: String?,
    private val adContext: HashMap<String, String>?,
    private val familyType: String?,
    private var castTrackingObject: CastTrackingObject? = null,
    private val contentType: String = "application/mp4",
    private val mediaType: Int = MediaMetadata.MEDIA_TYPE_TV_SHOW,
    private val streamType: Int = 1,
    private val audioStreamType: String? = null,
    private val thumbnailWidth: Int = 480,
    private val thumbnailHeight: Int = 720,
    private val nextId: String? = null,
    private val containerSlug: String? = null,
    private val accountProfileId: String? = null,
    private val senderDeviceId: String? = null,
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

    // Kept only so getMetadata can fill in the series title.
    private val showTitle = showTitle
    override fun getStreamType(): Int = streamType

    // The series title is set only when showTitle is non-null. With null, whatever the base
    // metadata has for that key is left unchanged.
    override fun getMetadata(): java.util.HashMap<String, String?> {
        val metadata = super.getMetadata()
        showTitle?.let {
            metadata[MediaMetadata.KEY_SERIES_TITLE] = it
        }

        return metadata
    }

    override fun getThumbnailHeight(): Int = thumbnailHeight

    override fun getThumbnailWidth(): Int = thumbnailWidth

    override fun getMediaType(): Int = mediaType

    // Each optional key is added only when its value is non-null, because the map cannot hold
    // null. containerSlug is sent under "playlistSlug" and accountProfileId under "profilID".
    // Renaming the properties does not change the keys the receiver reads. These writes come after
    // the base map, so they replace entries with the same name.
    override fun toMap(): HashMap<String, Any> {
        val map = super.toMap()
        containerSlug?.let { map["playlistSlug"] = it }
        accountProfileId?.let { map["profilID"] = it }
        senderDeviceId?.let {(map["senderDeviceId"] ) = it }
        return map
    }

    override fun getImage(): String? = image

    override fun getContentId(): String? = contentId

    override fun getContentType(): String = contentType

    override fun getContentUrl(): String? = contentUrl

    override fun getAccessToken(): String? = accessToken

    override fun getAdContext(): HashMap<String, String>? = adContext

    override fun getAudioStreamType(): String? = audioStreamType

    override fun getCastTrackingObject(): CastTrackingObject? = castTrackingObject

    override fun getFamilyType(): String? = familyType

    override fun getId(): String? = id

    override fun getIdToken(): String? = idToken

    override fun getNextId(): String? = nextId

    override fun getQubConnectId(): String? = qubConnectId

    override fun getRefreshToken(): String? = refreshToken

    override fun getTitle(): String? = title

}
