/*
 * Describes one video item for a Cast session, forwarding every shared argument to
 * AbstractCastMedia with video-oriented defaults. It keeps a daiAssetKey and a sender device id,
 * which only its own toMap adds. Its metadata always carries a series-title entry, and
 * trackingObject returns the same object handed to the base.
 */
package app.cast.media

import com.google.android.gms.cast.MediaMetadata
import com.sydarix.googlecast.CastTrackingObject

class VideoCastItem(
    private val daiAssetKey: String? = null,
    override val id: String?,
    override val contentId: String?,
    override val contentUrl: String?,
    override val qubConnectId: String?,
    override val title: String?,
    override val image: String?,
    override val accessToken: String?,
    override val refreshToken: String?,
    override val idToken: String?,
    override val adContext: HashMap<String, String>?,
    override val familyType: String?,
    override val contentType: String = "video/mp4",
    override val mediaType: Int = 2,
    override val streamType: Int = 2,
    override val audioStreamType: String? = null,
    override val thumbnailWidth: Int = 480,
    override val thumbnailHeight: Int = 720,
    override val nextId: String? = null,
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

    override fun toMap(): HashMap<String, Any?> {
        // The asset key is published as "assetKey" and the device id as "senderDeviceId", each
        // only when non-null, so both, one or neither key may be added to the base map.
        val map = super.toMap()
        daiAssetKey?.let { map["assetKey"] = it }
        senderDeviceId?.let {(map["senderDeviceId"] ) = it }
        return map
    }

    override val metadata: HashMap<String, String?>
        get() {
        val map = super.metadata
        // Written unconditionally, so this entry is an empty string on every read, replacing
        // whatever the base map held under that key.
        map[MediaMetadata.KEY_SERIES_TITLE] = ""
        return map
    }

    override val trackingObject: CastTrackingObject?
        get() = castTrackingObject
    companion object
}
