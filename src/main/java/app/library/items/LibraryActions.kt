/*
 * Declares the resource ids for library action messages and icons. Only the remove and add
 * messages must be given; the download and queue messages default to 0.
 */
package app.library.items

import com.videotron.clubillico.R

interface LibraryActions {
    val removeFromLibraryMessage: Int
    val guestRestrictionMessage: Int
        get() = R.string.guest_restriction_library_message
    val addedToQueueMessage: Int
        get() = 0
    val iconRes: Int
        get() = R.drawable.ic_library
    val addToLibraryIcon: Int
        get() = iconRes
    val removeFromLibraryIcon: Int
        get() = iconRes
    val downloadedMessage: Int
        get() = 0
    val addToLibraryMessage: Int
}
