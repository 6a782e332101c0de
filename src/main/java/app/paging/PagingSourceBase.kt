/*
 * Base PagingSource that delegates each fetch to fetchPage and posts the running list of all
 * loaded items to contentResponseLiveData. It also reports whether the first page was empty.
 * initialize must run before load because the LiveData fields are lateinit. Each call to
 * initialize restarts accumulation, and pages only go forward because prevKey is always null.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status

abstract class PagingSourceBase<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    private lateinit var contentResponseLiveData: MutableLiveData<List<Value>>
    private lateinit var isEmptyLiveData: MutableLiveData<Boolean>

    private var pageSize: Int = 0
    private var initialLoadSize: Int = 0
    private var prefetchDistance: Int = 0

    private val items = mutableListOf<Value>()

    // True until the first load after initialize() has completed.
    private var replaceOnLoad: Boolean = true
    // Counts initialize() calls: a load that started before the latest one is not its first load.
    private var initializations = 0

    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> {
        val initialization = initializations
        return try {
            val result = fetchPage(params, replaceOnLoad)
            val pageData = result.data
            // Items are published before the status is checked, so an error result that carries
            // data still updates the content list.
            publishItems(pageData)
            // Only the first load fails on an ERROR status. Later error results still return a
            // page built from their data, which is empty if null.
            if (result.status == Status.ERROR && replaceOnLoad) {
                LoadResult.Error(result.exception ?: Exception())
            } else {
                toPage(pageData)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        } finally {
            // Done in finally so that a thrown fetch also ends the first-load phase.
            if (initialization == initializations) replaceOnLoad = false
        }
    }

    /**
     * A null refresh key makes each refresh start from a null key, and subclasses then choose the
     * starting point.
     */
    override fun getRefreshKey(state: PagingState<Key, Value>): Key? = null

    abstract suspend fun fetchPage(
        params: LoadParams<Key>,
        isFirstLoad: Boolean
    ): CommonResult<List<Value>>

    abstract fun computeNextKey(data: List<Value>?): Key?

    open fun initialize(
        contentResponseLiveData: MutableLiveData<List<Value>>,
        isEmptyLiveData: MutableLiveData<Boolean>,
        pageSize: Int,
        initialLoadSize: Int,
        prefetchDistance: Int
    ) {
        this.contentResponseLiveData = contentResponseLiveData
        this.isEmptyLiveData = isEmptyLiveData
        this.pageSize = pageSize
        this.initialLoadSize = initialLoadSize
        this.prefetchDistance = prefetchDistance
        this.replaceOnLoad = true
        initializations++
    }

    private fun toPage(data: List<Value>?): LoadResult.Page<Key, Value> {
        updateEmptyState(data)
        return LoadResult.Page(
            data = data.orEmpty(),
            prevKey = null,
            nextKey = computeNextKey(data)
        )
    }

    // Accumulates loaded pages; the first load after initialize() starts over.
    private fun publishItems(pageData: List<Value>?) {
        if (pageData != null) {
            if (replaceOnLoad) {
                items.clear()
            }
            if (pageData.isNotEmpty()) {
                items.addAll(pageData)
            }
        }

        // A snapshot of the items list is posted every time, even when pageData is null.
        contentResponseLiveData.postValue(items.toList())
    }

    private fun updateEmptyState(data: List<Value>?) {
        // Only the first load decides emptiness, so later empty pages leave the flag unchanged.
        if (replaceOnLoad) {
            isEmptyLiveData.postValue(data.isNullOrEmpty())
        }
    }
}
