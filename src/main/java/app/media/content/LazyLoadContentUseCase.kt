/*
 * Resolves content lists flagged for lazy loading. Each entry is fetched by slug in its own
 * coroutine in the caller's scope, while other entries pass through unchanged. awaitAll keeps the
 * input order. Entries whose fetch fails are collected in a shared list and stripped out at the
 * end.
 */
package app.media.content

import app.content.model.ExtraData
import usecase.GetEntityDetailsWithProgressionUseCase
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.library.ContentListDto
import content.lazy.ContentLazyLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LazyLoadContentUseCase(private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase):
    ContentLazyLoader {
    override suspend fun loadLazily(contentToLazyLoad: List<ContentListDto>?, coroutineScope: CoroutineScope, parentId: String?): List<ContentListDto> {
        val contentsToRemove= mutableListOf<ContentListDto>()
        // Removal waits until every fetch is done, so the mapped list keeps one slot per input; a
        // null input yields an empty list.
        val updatedContentList = getLazyLoadedContentList(contentToLazyLoad, contentsToRemove, coroutineScope, parentId)?.toMutableList()
        updatedContentList?.removeAll(contentsToRemove)
        return updatedContentList.orEmpty()
    }

    private suspend fun getLazyLoadedContentList(
        contentList: List<ContentListDto>?,
        contentsToRemove: MutableList<ContentListDto>,
        coroutineScope: CoroutineScope,
        parentId: String?
    ): List<ContentListDto>? {
        return contentList?.map { coroutineScope.async { getLazyContent(it, contentsToRemove, parentId) } }?.awaitAll()
    }

    private suspend fun getLazyContent(
        contentList: ContentListDto,
        contentsToRemove: MutableList<ContentListDto>,
        parentId: String?
    ): ContentListDto {
        if (!contentList.isLazyLoad)
            return contentList
        val existingLabel=contentList.label
        val lazyContentListResult=fetchContentList(contentList, parentId)
        // With no data, the original entry is used instead, so the label step below still runs on
        // it.
        val lazyContentList= lazyContentListResult?.data?:contentList
        // Personalized entries take the fetched title as their label; others keep the label they
        // had before the fetch.
        lazyContentList.setLabel(if (contentList.personalize) lazyContentList.title else existingLabel)
        return if (lazyContentListResult?.status== Status.SUCCESS) {
            lazyContentList.apply { applyExtraData(this, contentList.extraData) }
        } else{
            // Any status other than SUCCESS marks the original entry for removal, even when data
            // came back.
            contentsToRemove.add(contentList)
            contentList
        }
    }

    /**
     * parentId is sent only for entries with resolveWithParentId set; otherwise null goes instead.
     */
    private suspend fun fetchContentList(
        contentListDto: ContentListDto,
        parentId: String?
    ) = getEntityDetailsWithProgressionUseCase.invoke(slug = contentListDto.slug,
        parentId = if (contentListDto.resolveWithParentId) parentId else null
    )

    private fun applyExtraData(
        lazyLoadedContentList: ContentListDto,
        extraData: ExtraData?
    ) {
        // Every item gets the placeholder's extraData, replacing its own, even when that is null.
        lazyLoadedContentList.contents.forEach { content -> content.extraData = extraData  }
    }
}
