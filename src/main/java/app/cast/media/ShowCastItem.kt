/*
 * Describes one show episode for a Cast session, forwarding every shared argument to
 * AbstractCastMedia with episode-oriented defaults such as a 480 by 720 thumbnail. It extends two
 * base outputs: metadata gains a series title, and toMap gains up to three extra entries built
 * from constructor values that the base constructor never receives.
 */
package app.cast.media

import com.google.android.gms.cast.MediaMetadata
import com.sydarix.googlecast.CastTrackingObject

class ShowCastItem(
    showTitle: String?,
    override val id: String?,
    override val contentId: String?,
    override val contentUrl: String?,
    override val title: String?,
    override val image: String?,
    override val accessToken: String?,
    override val refreshToken: String?,
    override val idToken: String?,
    override val qubConnectId: String?,
    override val adContext: HashMap<String, String>?,
    override val familyType: String?,
    private var castTrackingObject: CastTrackingObject? = null,
    override val contentType: String = "application/mp4",
    override val mediaType: Int = MediaMetadata.MEDIA_TYPE_TV_SHOW,
    override val streamType: Int = 1,
    override val audioStreamType: String? = null,
    override val thumbnailWidth: Int = 480,
    override val thumbnailHeight: Int = 720,
    override val nextId: String? = null,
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

    // Copies the plain constructor parameter into a property so the metadata getter can still read
    // it after construction.
    private val showTitle = showTitle
    override val metadata: HashMap<String, String?>
        get() {
        val metadata = super.metadata
        // A null show title adds nothing, so any series-title entry already in the base map is
        // left unchanged.
        showTitle?.let {
            metadata[MediaMetadata.KEY_SERIES_TITLE] = it
        }

        return metadata
    }

    override fun toMap(): HashMap<String, Any?> {
        // Each optional value is added under its own key only when it is non-null, so a missing
        // value leaves its key absent rather than mapped to null. For example, if only
        // accountProfileId is set, the base map gains just "profilID".
        val map = super.toMap()
        containerSlug?.let { map["playlistSlug"] = it }
        accountProfileId?.let { map["profilID"] = it }
        senderDeviceId?.let {(map["senderDeviceId"] ) = it }
        return map
    }

    // Returns the same tracking object that the constructor also passed to the base class.
    override val trackingObject: CastTrackingObject?
        get() = castTrackingObject

}
