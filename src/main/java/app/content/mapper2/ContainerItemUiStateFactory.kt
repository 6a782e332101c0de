/*
 * Routes one content entry to one of four item factories by its list type and returns the
 * ItemUiState that a container renders. createItemUiState tests the type predicates in a fixed
 * order, so the first branch that matches picks the factory, and any type that matches none gets
 * the empty card state. Each factory gets only the arguments it uses: the overlay mode goes only
 * to the standard/link factory, and the view tag goes only to the mosaic factory.
 */
package app.content.mapper2

import app.uistate.ContentUiStateTag
import app.uistate.ItemUiState
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode
import annotations.Keep2

@Keep2
class ContainerItemUiStateFactory(
    private val heroItemUiStateFactory: CardItemFactory,
    private val listItemUiStateFactory: ItemUiStateFactory,
    private val mosaicItemUiStateFactory: FormattedCardItemFactory,
    private val standardItemUiStateFactory: OverlayCardItemFactory,
) {

    /**
     * Callers can leave out the overlay mode, timestamp and view tag. With these defaults, the
     * overlay factory gets ContainerOverlayMode.NONE, the mosaic factory gets a null tag, and
     * every factory gets a timestamp of 0.
     */
    fun createItemUiState(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        presentationFormatEnum: PresentationFormatEnum,
        containerOverlayMode: ContainerOverlayMode = ContainerOverlayMode.NONE,
        resolutionTimestamp: Long = 0,
        viewUiState: ContentUiStateTag? = null,
    ): ItemUiState {
        return when {
            // Hero is tested first, so a type that also matched a later predicate would still
            // become a hero card. presentationFormatEnum is not passed on in this branch.
            isHeroType(contentListTypeEnum) -> heroItemUiStateFactory.createCardItem(contentDto, contentListTypeEnum, resolutionTimestamp)
            isListType(contentListTypeEnum) || isMultiColumnType(contentListTypeEnum) -> listItemUiStateFactory.createUiState(
                contentDto,
                contentListTypeEnum,
                presentationFormatEnum,
                resolutionTimestamp
            )

            isMosaicType(contentListTypeEnum) -> mosaicItemUiStateFactory.createFormattedCardItem(
                contentDto,
                contentListTypeEnum,
                presentationFormatEnum,
                resolutionTimestamp,
                viewUiState
            )

            isStandardType(contentListTypeEnum) || isLinkType(contentListTypeEnum) -> standardItemUiStateFactory.createOverlayCardItem(
                contentDto,
                contentListTypeEnum,
                presentationFormatEnum,
                containerOverlayMode,
                resolutionTimestamp,
            )

            else -> ItemUiState.EmptyCardItemUiState
        }
    }
}
