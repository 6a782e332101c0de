/*
 * Describes a media item for display and playback: titles and labels, timing, image and URI,
 * playability, live status, dimensions, MIME type and an optional rating.
 */
package playback.meta

import android.net.Uri

interface MediaMetadata2 {
    val title: CharSequence
    val subtitle: CharSequence
    val position: Int
    val duration: Int
    val description: CharSequence?
    val progress: Int
    val label: CharSequence
    val imageUrl: String?
    val uri: Uri?
    val isPlayable: Boolean
    val index: Int
    val isLive: Boolean
    val width: Int
    val height: Int
    val mimeType: String?
    val category: CharSequence
    val rating: Int?
}
