/*
 * Declares the values a cast media item exposes for loading on a receiver, plus toMap for
 * serializing them.
 */
package app.cast.media

interface CastMediaData {
    val streamType: Int
    val metadata: HashMap<String, String?>
    val thumbnailHeight: Int
    val thumbnailWidth: Int
    val mediaType: Int

    fun toMap(): HashMap<String, Any?>

    val image: String?
    val contentId: String?
    val contentType: String
    val contentUrl: String?
}
