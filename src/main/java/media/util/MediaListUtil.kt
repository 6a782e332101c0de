package media.util

import com.sydarix.qub.common.media.dto.MediaItem

/**
 * Set hidden for recently played attribute for each item in list.
 * @param isHiddenForRecentlyPlayed Is hidden for recently played.
 */
fun List<MediaItem>.withHiddenForRecentlyPlayed(
    isHiddenForRecentlyPlayed: Boolean
): List<MediaItem> = toMutableList().apply {
    // Only the list is copied. The items are the same objects, so the caller's list sees the flag
    // change too.
    forEach {
        it.isHiddenForRecentlyPlayed = isHiddenForRecentlyPlayed
    }
}
