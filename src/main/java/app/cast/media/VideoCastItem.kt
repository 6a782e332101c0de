package app.cast.media

import com.google.android.gms.cast.MediaMetadata
import com.sydarix.googlecast.CastTrackingObject

/**
 * Cast item for video. The defaults give a 480 wide by 720 tall thumbnail (2:3 portrait) and the
 * "video/mp4" content type. audioStreamType stays null unless a value is given.
 */
class VideoCastItem(
    private val daiAssetKey: String? = null,
    private val id: String?,
    private val contentId: String?,
    private val contentUrl: String?,
    private val qubConnectId: String?,
    private val title: String?,
    private val image: String?,
    private val accessToken: String?,
    private val refreshToken: String?,
    private val idToken: String?,
    private val adContext: HashMap<String, String>?,
    private val familyType: String?,
    private val contentType: String = "video/mp4",
    private val mediaType: Int = 2,
    private val streamType: Int = 2,
    private val audioStreamType: String? = null,
    private val thumbnailWidth: Int = 480,
    private val thumbnailHeight: Int = 720,
    private val nextId: String? = null,
    private var castTrackingObject: CastTrackingObject? = null,
    private val senderDeviceId: String? = null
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
        castTrackingObject = castTrackingObject,
    ) {

    override fun getStreamType(): Int = streamType

    // assetKey and senderDeviceId are added only when they are non-null, because this map holds
    // only non-null values. When a value is missing, its key is absent from the map. They are
    // written after the base map, so they replace any entries with the same name.
    override fun toMap(): HashMap<String, Any> {
        val map = super.toMap()
        daiAssetKey?.let { map["assetKey"] = it }
        senderDeviceId?.let {(map["senderDeviceId"] ) = it }
        return map
    }

    // The series title is always set to an empty string here, whatever the base metadata held.
    // This key is therefore present on every video item.
    override fun getMetadata(): java.util.HashMap<String, String?> {
        val map = super.getMetadata()
        map[MediaMetadata.KEY_SERIES_TITLE] = ""
        return map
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
    override fun getAudioStreamType(): String? = audioStreamType
    override fun getCastTrackingObject(): CastTrackingObject? = castTrackingObject
    override fun getFamilyType(): String? = familyType
    override fun getId(): String? = id
    override fun getIdToken(): String? = idToken
    override fun getNextId(): String? = nextId
    override fun getQubConnectId(): String? = qubConnectId
    override fun getRefreshToken(): String? = refreshToken
    override fun getTitle(): String? = title

    companion object
}
