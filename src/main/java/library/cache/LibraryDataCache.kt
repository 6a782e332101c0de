/*
 * Keeps an in-memory set of library entries matched by content id and mirrors favorite changes
 * made through a remote status API. add and remove emit LOADING, call the API, and on success
 * replace the cached entry before emitting the final state; on failure they emit a failed state
 * and leave the cache as it was. addContents fetches status only for contents not yet cached, then
 * answers every requested item from the cache. Subscribers observe state changes through the
 * shared flow exposed as state.
 */
package library.cache

import app.library.ContentLibrary
import catalog.ContentStatusApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.library.LibraryState
import com.sydarix.qub.common.media.dto.library.ContentDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LibraryDataCache(
    private val libraryProvider: ContentStatusApi,
    private val libraryContentFactory: LibraryContentFactory
) : ContentLibrary {

    /**
     * For non-blank ids at most one entry per contentId is kept, because every insert first
     * removes whatever findEntry matches.
     */
    private val items = mutableSetOf<LibraryEntry>()
    /**
     * With no replay or buffer, emit suspends until current subscribers take the event, and events
     * emitted while nobody collects are lost.
     */
    private val stateEvents = MutableSharedFlow<Pair<ContentDto, LibraryState>>()

    private fun replaceEntryWithUpdatedOne(content: ContentDto, isAdded: Boolean) {
        val entryToRemove = findEntry(content)
        // The entry may be missing; removing null is then a no-op.
        @Suppress("UNCHECKED_CAST")
        (this.items as MutableCollection<LibraryEntry?>).remove(entryToRemove)
        this.items.add(libraryContentFactory.create(content, isAdded))
    }

    private suspend fun fetchContentLibraryStateAndPutInCache(contents: List<ContentDto>) {
        if (contents.isEmpty()) {
            return
        }

        val result = libraryProvider.getFavoriteStatus(contents)

        // Any non-SUCCESS result leaves the contents uncached, so isAdded later reports them as
        // false.
        if (result.status === Status.SUCCESS) {
            result.data?.forEach { entry ->
                replaceEntryWithUpdatedOne(entry.key, entry.value)
            }
        }
    }

    private fun isAdded(contentDto: ContentDto): Boolean {
        return findEntry(contentDto)?.isAdded() ?: false
    }

    private fun findEntry(contentDto: ContentDto): LibraryEntry? {
        // A blank contentId never matches, so such content is always treated as uncached and not
        // added.
        return items.firstOrNull { entry ->
            entry.contentId.isNotBlank() && entry.contentId == contentDto.contentId
        }
    }

    private fun hasEntry(contentDto: ContentDto): Boolean {
        return findEntry(contentDto) != null
    }

    private suspend fun emitState(contentDto: ContentDto, state: LibraryState) {
        stateEvents.emit(Pair(contentDto, state))
    }

    override suspend fun add(content: ContentDto): CommonResult<Boolean> {
        emitState(content, LibraryState.LOADING)

        val result = libraryProvider.markFavorite(content)

        if (result.status === Status.SUCCESS) {
            replaceEntryWithUpdatedOne(content, true)
            emitState(content, LibraryState.ADDED)
        } else {
            emitState(content, LibraryState.ADDED_FAILED)
        }

        return result
    }

    override suspend fun remove(content: ContentDto): CommonResult<Boolean> {
        emitState(content, LibraryState.LOADING)

        val result = libraryProvider.unmarkFavorite(content)

        if (result.status === Status.SUCCESS) {
            replaceEntryWithUpdatedOne(content, false)
            emitState(content, LibraryState.DELETED)
        } else {
            emitState(content, LibraryState.DELETED_FAILED)
        }

        return result
    }

    override suspend fun addContents(contentList: List<ContentDto>): CommonResult<Map<ContentDto, Boolean>> {
        // For input [A, B] with only A cached, just B is sent to the API.
        val contentsToFetch = contentList.filter { contentDto ->
            !hasEntry(contentDto)
        }
        fetchContentLibraryStateAndPutInCache(contentsToFetch)

        // LinkedHashMap keeps the caller's input order in the returned map.
        val result: MutableMap<ContentDto, Boolean> = LinkedHashMap()

        contentList.forEach { contentDto ->
            result[contentDto] = isAdded(contentDto)
        }
        // Always reports success; items whose status fetch failed map to false.
        return CommonResult.success(result)
    }

    // Caches the given contents as being in the library.
    override fun removeContents(contentList: List<ContentDto>?) {
        contentList?.forEach { contentDto ->
            replaceEntryWithUpdatedOne(contentDto, true)
        }
    }

    override val state: SharedFlow<Pair<ContentDto, LibraryState>> get() {
        return stateEvents.asSharedFlow()
    }

    /**
     * Emits no state events, so subscribers are not told about the reset.
     */
    override fun clear() {
        items.clear()
    }
}
