/*
 * Keeps a recent-content list per signed-in user in a keyed store, under the session uuid; without
 * a session, reads give an empty list and adds do nothing. addContent reads the list through
 * getContents, reorders it with updateRecentContents, then writes the whole list back.
 */
package app.playback5

import app.library.store.ContentStore
import app.storage.KeyedStore
import auth.AuthService
import com.sydarix.qub.common.media.dto.library.ContentDto

class RecentContentRepository constructor(private val appStateService: KeyedStore, private val authenticationService: AuthService) : ContentStore {

    private fun getCurrentUserUuid(): String? {
        val userSession = authenticationService.getUserSession()
        return userSession?.uuid
    }

    override fun getContents(): List<ContentDto> {
        val userUuid = getCurrentUserUuid()
        return userUuid?.let {
            appStateService.get(it) ?: emptyList()
        } ?: emptyList()
    }

    override fun addContent(contentDto: ContentDto) {
        val userUuid = getCurrentUserUuid()
        userUuid?.let {
            val updatedContentList = updateRecentContents(getContents(), contentDto)
            appStateService.put(userUuid, updatedContentList)
        }
    }

    // Moves the content to the end of the list, keeping at most the 6 most recent items
    fun updateRecentContents(items: List<ContentDto>, contentDto: ContentDto): List<ContentDto> {
        val list = items.toMutableList()
        if (list.contains(contentDto)) list.remove(contentDto)
        list.add(contentDto)
        // Each call adds exactly one item, so at most one must be dropped: a full list of 6 plus a
        // new item becomes 7 and loses index 0, its oldest entry.
        if (list.size > 6) list.removeAt(0)
        return list
    }
}
