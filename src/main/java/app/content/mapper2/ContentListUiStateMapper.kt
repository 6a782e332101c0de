/*
 * Turns content-list UI models into UiState2 values by choosing, for each list, one of three
 * injected factories from its list type and, for COMBO lists, its content count. buildUiStates
 * does the per-list mapping in input order. buildUiState wraps a single list after stamping extra
 * data on its contents. replaceContent rebuilds a one-item list that keeps the previous state's
 * list type. applyExtraData changes the passed list's content objects in place, so callers that
 * share those objects see the new extra data.
 */
package app.content.mapper2

import annotations.Keep2
import app.content.model.ExtraData
import app.uistate.UiState2
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.ui.ContentListUI
import markers.Generated2

@Generated2
@Keep2
class ContentListUiStateMapper(
    private val standaloneItemUiStateFactory: ListCardFactory,
    private val comboItemUiStateFactory: ContentListStateProvider,
    private val containerUiStateFactory: CarouselStateFactory
) {

    /**
     * Writes the same ExtraData reference onto every content of the list in place; passing null
     * clears any extra data already set on those contents.
     */
    private fun applyExtraData(source: ContentListUI, extra: ExtraData?) {
        source.data.contents.forEach { it.extraData = extra }
    }

    fun buildUiStates(
        contentList: List<ContentListUI>,
        indexInList: Int = -1,
        resolutionTimestamp: Long = 0,
        hasStickyContent: Boolean = false
    ): List<UiState2> {
        // The counter is incremented before it is read, so the first list gets position - 1 = 0,
        // the second 1, and so on.
        var position = 0
        return contentList.map { list ->
            position++
            // A given index is used for every list; otherwise each list gets its own position
            val effectiveIndex = if (indexInList != -1) indexInList else position - 1

            when (list.data.contentListType) {
                ContentListTypeEnum.STANDALONE -> standaloneItemUiStateFactory.createListCard(list, effectiveIndex, resolutionTimestamp, hasStickyContent)
                // COMBO lists with 6 or more contents become a list state, which takes no index; a
                // COMBO list with 5 contents falls through to the carousel like other types.
                ContentListTypeEnum.COMBO -> if (list.data.contents.size >= 6) {
                    comboItemUiStateFactory.createListState(list, resolutionTimestamp)
                } else {
                    containerUiStateFactory.createCarouselState(list, effectiveIndex, resolutionTimestamp)
                }
                else -> containerUiStateFactory.createCarouselState(list, effectiveIndex, resolutionTimestamp, null)
            }
        }
    }

    fun buildUiState(
        contentListUi: ContentListUI,
        indexInList: Int = -1,
        extraData: ExtraData? = null,
        resolutionTimestamp: Long = 0,
        hasStickyContent: Boolean = false
    ): UiState2 {
        applyExtraData(contentListUi, extraData)
        // A one-element input yields exactly one state, so first() returns that state; with the
        // default index -1 its effective index is 0.
        return buildUiStates(listOf(contentListUi), indexInList, resolutionTimestamp, hasStickyContent).first()
    }

    /**
     * Wraps contentDto alone in a new list typed like previousState, so routing follows the
     * previous type; a COMBO state always becomes a carousel here because 1 is below the 6-content
     * threshold.
     */
    fun replaceContent(
        previousState: UiState2,
        contentDto: ContentDto,
        indexInList: Int,
        allowFullScreenCard: Boolean,
        extraData: ExtraData?,
        resolutionTimestamp: Long,
        hasStickyContent: Boolean
    ): UiState2 = buildUiState(
        ContentListUI(
            ContentListDto(contents = listOf(contentDto), contentListType = previousState.contentListTypeEnum),
            null,
            allowFullScreenCard
        ),
        indexInList, extraData, resolutionTimestamp, hasStickyContent
    )
}
