/*
 * Loads content pages by slug and turns them into UI state lists for multi-content screens. The
 * first load calls the subclass's fetchContentPage and later loads call fetchContentDetails. Both
 * results go through mapResultToItems, which publishes the raw ContentDto and optionally
 * transforms its content lists. It then drops empty lists, wraps each in ContentListUI and builds
 * UiState2 items with the mapper. initialize must run before any load, because contentDtoLiveData
 * is lateinit and is written on every successful result.
 */
package app.multicontent2

import androidx.lifecycle.MutableLiveData
import annotations.Keep2
import app.content.mapper2.ContentListUiStateMapper
import app.paging.SlugPagingSourceResult
import app.paging.SlugPagingSource
import app.uistate.UiState2
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.ui.ContentListUI
import com.sydarix.qub.toolbox.hasStickyContent
import content.mapping.filterNonEmpty
import markers.Generated2
import usecase.GetEntityDetailsWithProgressionUseCase

/**
 * Paging source for fetching content and exposing UI state items for multi-content screens.
 *
 * Supports optional transformation of content lists before they are mapped to UI states.
 */
@Generated2
@Keep2
abstract class BaseMultiContentPagingSource(
    private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    private val multiContentStateMapper: ContentListUiStateMapper,
) : SlugPagingSource<UiState2>() {

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var contentDtoLiveData: MutableLiveData<ContentDto?>
    /**
     * When null, content lists pass through unchanged.
     */
    private var progressionProcessor: ContentListTransformer? = null

    abstract suspend fun fetchContentPage(
        slug: String,
        offset: Int?,
        count: Int?,
    ): SlugPagingSourceResult<ContentDto?>

    open suspend fun createContentListUi(contentListDto: ContentListDto) = ContentListUI(contentListDto, null)

    override suspend fun fetchSlugPage(
        isFirstLoad: Boolean,
        slug: String,
        offset: Int?,
        count: Int?
    ): SlugPagingSourceResult<List<UiState2>> {
        // Both branches yield a ContentDto result. It is rewrapped with the same status, exception
        // and slug, and only its data is replaced by the mapped items.
        return if (isFirstLoad) {
            fetchContentPage(slug, offset, count)
        } else {
            fetchContentDetails(slug, offset, count)
        }.let { contentDtoResult: SlugPagingSourceResult<ContentDto?> ->
            return@let SlugPagingSourceResult(
                commonResult = CommonResult(
                    status = contentDtoResult.commonResult.status,
                    data = contentDtoResult.mapResultToItems(),
                    exception = contentDtoResult.commonResult.exception,
                ),
            slug = contentDtoResult.slug,
            )
        }
    }

    open suspend fun fetchContentDetails(
        slug: String,
        offset: Int?,
        count: Int?
    ): SlugPagingSourceResult<ContentDto?> {
        // count is passed as the limit. toPagingResult takes the next slug from the returned data.
        return getEntityDetailsWithProgressionUseCase.invoke(
            slug = slug,
            limit = count,
            offset = offset,
        ).toPagingResult()
    }

    private suspend fun toContentListUis(
        contentList: List<ContentListDto>?,
    ): List<ContentListUI>? {
        // A null list stays null, and empty lists are removed before mapping.
        return contentList
            ?.filterNonEmpty()
            ?.map { createContentListUi(it) }
    }

    open fun extractContentLists(contentDto: ContentDto?): List<ContentListDto>? =
        contentDto?.listOfContentList

    open suspend fun SlugPagingSourceResult<ContentDto?>?.mapResultToItems(): List<UiState2>? {
        // A null result, a missing commonResult or any status other than SUCCESS gives null items
        // and leaves the LiveData with its previous value.
        if (this == null || commonResult == null
            || commonResult.status != Status.SUCCESS) {
            return null
        }

        // LiveData.setValue must run on the main thread.
        contentDtoLiveData.setValue(commonResult.data)
        val contentLists = extractContentLists(commonResult.data)
        // A null from the transformer falls back to the untransformed lists.
        return (progressionProcessor?.transform(contentLists) ?: contentLists).let {
            // A null list gives null items, and an empty list gives whatever the mapper builds
            // from no lists.
            toContentListUis(contentList = it)?.run {
                toContentItems(contentListUis = this, resultData = commonResult.data)
            }
        }
    }

    open fun toContentItems(
        contentListUis: List<ContentListUI>,
        resultData: ContentDto?,
    ): List<UiState2> {
        return multiContentStateMapper.buildUiStates(
            contentList = contentListUis,
            hasStickyContent = resultData.hasStickyContent(),
        )
    }

    /**
     * A null CommonResult becomes an ERROR result with null data and a null slug.
     */
    fun CommonResult<ContentDto>?.toPagingResult(): SlugPagingSourceResult<ContentDto?> {
        return SlugPagingSourceResult(
            commonResult = CommonResult(
                status = this?.status ?: Status.ERROR,
                data = this?.data,
                exception = this?.exception
            ),
            slug = this?.data?.next
        )
    }

    open fun initialize(
        contentDtoLiveData: MutableLiveData<ContentDto?>,
        contentResponseLiveData: MutableLiveData<List<UiState2>>,
        isEmptyLiveData: MutableLiveData<Boolean>,
        progressionProcessor: ContentListTransformer?,
        initialSlug: String?,
    ) {
        // The LiveData and the transformer are stored before the base class is set up with the
        // initial slug.
        this.contentDtoLiveData = contentDtoLiveData
        this.progressionProcessor = progressionProcessor
        super.initialize(
            contentResponseLiveData = contentResponseLiveData,
            isEmptyLiveData = isEmptyLiveData,
            nextSlug = initialSlug
        )
    }
}
