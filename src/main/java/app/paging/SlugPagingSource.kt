/*
 * Paging source keyed by slug strings. Each fetch splits the key into slug, offset and count query
 * parameters, calls fetchSlugPage, and stores the returned slug as the next key. initialize seeds
 * that slug before the first load and hands the fixed PagingConfig values to the base class.
 */
package app.paging

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingConfig

import com.sydarix.qub.common.CommonResult

abstract class SlugPagingSource<Value : Any> : PagingSourceBase<String, Value>() {

    private var nextSlug: String? = null

    private val pagingConfig: PagingConfig = PagingConfig(
        pageSize = 0,
        prefetchDistance = 5,
        initialLoadSize = 0,
    )

    override fun computeNextKey(data: List<Value>?): String? =
        nextSlug?.takeIf { it.isNotBlank() }

    private fun parseCount(entitySlug: String?): Int? {
        return entitySlug?.let {
            // A non-numeric count or offset throws NumberFormatException, which load turns into
            // LoadResult.Error.
            Uri.parse(it).getQueryParameter("count")?.toInt()
        }
    }

    private fun parseOffset(entitySlug: String?): Int? {
        return entitySlug?.let {
            Uri.parse(it).getQueryParameter("offset")?.toInt()
        }
    }

    private fun parseSlug(entitySlug: String?): String? {
        return entitySlug?.let {
            // Without a slug parameter the whole key is the slug, so "news" stays "news".
            Uri.parse(it).getQueryParameter("slug") ?: it
        }
    }

    abstract suspend fun fetchSlugPage(
        isFirstLoad: Boolean,
        slug: String,
        offset: Int?,
        count: Int?
    ): SlugPagingSourceResult<List<Value>>

    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun fetchPage(
        params: LoadParams<String>,
        isFirstLoad: Boolean
    ): CommonResult<List<Value>> {
        // The key may be a URI carrying slug, offset and count query parameters.
        val slug: String? = params.key ?: nextSlug

        val parsedSlug = parseSlug(slug)
        val parsedOffset = parseOffset(slug)
        val parsedCount = parseCount(slug)

        val slugPagingSourceResult = fetchSlugPage(
            isFirstLoad,
            parsedSlug.orEmpty(),
            parsedOffset,
            parsedCount
        )
        nextSlug = slugPagingSourceResult.slug
        return slugPagingSourceResult.commonResult
    }

    fun getPagingConfig(): PagingConfig {
        return pagingConfig
    }

    open fun initialize(
        contentResponseLiveData: MutableLiveData<List<Value>>,
        isEmptyLiveData: MutableLiveData<Boolean>,
        nextSlug: String?
    ) {
        this.nextSlug = nextSlug
        super.initialize(
            contentResponseLiveData,
            isEmptyLiveData,
            pageSize = pagingConfig.pageSize,
            initialLoadSize = pagingConfig.initialLoadSize,
            prefetchDistance = pagingConfig.prefetchDistance,
        )
    }

    companion object
}
