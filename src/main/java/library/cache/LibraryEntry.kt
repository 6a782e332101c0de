/*
 * Records whether one content is in the library, keyed by content id. The factory copies only the
 * id from the content and takes the flag from its caller.
 */
package library.cache

import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * The library state of one content in LibraryDataCache, keyed by its contentId.
 */
class LibraryEntry(val contentId: String, private val added: Boolean) {
    fun isAdded(): Boolean = added
}

/**
 * Builds the entries that LibraryDataCache keeps.
 */
class LibraryContentFactory {
    fun create(content: ContentDto, isAdded: Boolean): LibraryEntry = LibraryEntry(content.contentId, isAdded)
}
