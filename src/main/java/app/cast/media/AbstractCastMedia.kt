/*
 * Defines a base for cast media whose values come from property overrides in subclasses, and turns
 * them into a metadata map holding only the title and a flat map for the receiver. Both the
 * metadata getter and toMap read the abstract properties on every call. A subclass can therefore
 * extend either result by calling super and adding keys.
 */
package app.cast.media

import com.sydarix.googlecast.CastTrackingObject

abstract class AbstractCastMedia(
    id: String?,
    contentId: String?,
    contentUrl: String?,
    contentType: String,
    title: String?,
    image: String?,
    mediaType: Int,
    accessToken: String?,
    refreshToken: String?,
    idToken: String?,
    adContext: HashMap<String, String>?,
    familyType: String?,
    qubConnectId: String?,
    streamType: Int,
    audioStreamType: String?,
    thumbnailWidth: Int,
    thumbnailHeight: Int,
    nextId: String?,
    castTrackingObject: CastTrackingObject?,
) : CastMediaData {
    /**
     * The constructor parameters are not stored in this class; metadata and toMap read only these
     * overridden properties.
     */
    abstract val trackingObject: CastTrackingObject?
    abstract val audioStreamType: String?
    abstract val adContext: HashMap<String, String>?
    abstract val familyType: String?
    abstract val idToken: String?
    abstract val refreshToken: String?
    abstract val accessToken: String?
    abstract override val contentUrl: String?
    abstract override val contentId: String?
    abstract val id: String?
    abstract val title: String?
    abstract val nextId: String?
    abstract val qubConnectId: String?

    override val metadata: HashMap<String, String?>
        get() {
            // A new map is built on every access, so a caller may add keys without changing later
            // results.
            val metadata = HashMap<String, String?>()
            metadata[com.google.android.gms.cast.MediaMetadata.KEY_TITLE] = title
            return metadata
        }

    override fun toMap(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val customData = HashMap<String, Any?>()

        // Null values are left out rather than stored as null, so an item with only an id yields a
        // map holding id, trackingObject and familyType.
        accessToken?.let { map["accessToken"] = it }
        refreshToken?.let { map["refreshToken"] = it }
        idToken?.let { map["idToken"] = it }
        contentUrl?.let { map["backupStream"] = it }
        adContext?.let { map["adContext"] = it }
        audioStreamType?.let { map["audioStreamType"] = it }
        id?.let { map["id"] = it }
        nextId?.let { map["nextId"] = it }
        qubConnectId?.let { map["qubConnectId"] = it }
        contentId?.let { map["qubContentId"] = it }

        trackingObject?.let {
            customData["anonymousId"] = it.anonymousId
            customData["platform"] = it.platform
        }
        // trackingObject is always set, as an empty map when there is no tracking object, while
        // familyType is stored even when it is null.
        map["trackingObject"] = customData
        map["familyType"] = familyType

        return map
    }
}
