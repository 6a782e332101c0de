package app.touch

import com.sydarix.qub.common.media.dto.MediaItem

/**
 * A callback interface for handling media item selection events.
 *
 * It can be implemented using lambda expressions for concise code.
 *
 * Example usage:
 * ```kotlin
 * val listener = ContentSelectionListener { mediaItem ->
 *     // Handle the selected media item
 * }
 * ```
 *
 * @see MediaItem
 */
fun interface ContentSelectionListener {
    /**
     * Called when a media item is selected.
     *
     * @param mediaItem The selected [MediaItem]
     */
    fun onContentSelected(mediaItem: MediaItem)
}
