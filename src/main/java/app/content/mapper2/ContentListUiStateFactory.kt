/*
 * Turns a ContentListUI into the ComboUiState of a combo carousel: its title, background gradient,
 * source label and logo, navigation data and at most six item states. createItemUiStateForPosition
 * picks each item state by its index, with one card/list layout on tablets and another on phones.
 * Whether the list has linked content drives several fields together: the source text and logo,
 * the action indicator, the followable flag, the step data and the card state. Both colors are 0
 * whenever the list does not use a background.
 */
package app.content.mapper2

import android.content.Context
import app.config2.AppConfigProvider
import app.feature.MoreMenuFeature
import app.featureflags.FeatureChecker
import app.navigation.ExternalStepData
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import app.ui3.buildSvgUrl
import app.uistate.AbstractUiState
import app.uistate.ContentUiState
import app.uistate.ItemUiState
import com.sydarix.qub.common.media.dto.SourceImageFormat
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.ui.ContentListUI
import com.sydarix.qub.toolbox.resolveVisibleColor
import com.videotron.clubillico.R
import markers.Generated2
import annotations.Keep2

@Generated2
@Keep2
class ContentListUiStateFactory(
    private val isTablet: Boolean,
    private val context: Context,
    configService: AppConfigProvider,
    private val defaultSourceImageFormat: SourceImageFormat,
    permissionService: PermissionChecker,
    private val featureFlagService: FeatureChecker,
    private val stepDataFactory: StepDataFactory
) : ContentItemFactory(
    context,
    configService,
    permissionService,
    featureFlagService,
    stepDataFactory
), ContentListStateProvider {

    override fun createListState(
        contentListUi: ContentListUI,
        resolutionTimestamp: Long,
    ): AbstractUiState.ComboUiState {

        // Both colors are 0 unless useBackground is set. When it is set, the themed resource color
        // wins and the list's own backgroundColor is used only as a fallback.
        val backgroundColorStart = resolveStartBackgroundColor(context, contentListUi)
        val backgroundColorEnd = resolveEndBackgroundColor(context, contentListUi)

        return AbstractUiState.ComboUiState(
            containerId = contentListUi.data.contentId,
            title = contentListUi.data.getListTitle(),
            description = contentListUi.data.containerDescription ?: "",
            startBackgroundColor = backgroundColorStart,
            endBackgroundColor = backgroundColorEnd,
            isSeeAllVisible = false,
            isLinkedContentIndicatorVisible = hasAction(contentListUi),
            isLinkedContentFollowable = isLinkedContentFollowable(contentListUi),
            isMonoSource = contentListUi.data.isSeeMore,
            isTablet = isTablet,
            sourceText = contentListUi.data.linkedContentDto?.label ?: "",
            sourceImageUrl = buildSvgUrl(
                baseUrl = locale,
                identifier = contentListUi.data.linkedContentDto?.sourceCode ?: "",
                format = defaultSourceImageFormat
            ),
            items = contentListUi.data.contents.take(6).mapIndexed { index, contentDto ->
                createItemUiStateForPosition(
                    contentDto,
                    contentListUi.data.contentListType,
                    index,
                    resolutionTimestamp
                )
            },

            linkedContentStepData = ExternalStepData(),
            stepData = contentListUi.data.linkedContentDto?.let { linkedContent ->
                stepDataFactory.buildStepData(
                    linkedContent
                )
            } ?: stepDataFactory.buildStepData(contentListUi.data),
            contentListTypeEnum = contentListUi.data.contentListType,
            card = contentListUi.data.linkedContentDto?.let {
                ContentUiState.Configuration2(it)
            } ?: ContentUiState.Empty,

            titleStyle = R.style.CarouselTitle,
            isUseBackgroundActive = contentListUi.data.useBackground
        )
    }

    /**
     * True only when the linked content is marked followable (a null flag counts as false) and the
     * feed more-menu feature is enabled.
     */
    private fun isLinkedContentFollowable(contentListUI: ContentListUI) =
        (contentListUI.data.linkedContentDto?.followable == true) &&
                featureFlagService.isFeatureEnabled(MoreMenuFeature(TypologyEnum.FEED))

    /**
     * See-all counts as available only when see-more is not shown, the slug has non-blank text and
     * there is no linked content.
     */
    private fun ContentListDto.isSeeAllActionVisible() =
        !shouldShowSeeMore(this) && slug.isNotBlank() && linkedContentDto == null

    private fun ContentListDto.getListTitle() =
        if (shouldShowSeeMore(this)) "" else title

    private fun hasAction(contentListUI: ContentListUI) =
        contentListUI.data.isSeeAllActionVisible() || contentListUI.data.linkedContentDto != null

    private fun resolveStartBackgroundColor(context: Context, contentListUI: ContentListUI): Int {
        val isBackgroundUsed = contentListUI.data.useBackground

        return if (isBackgroundUsed) {
            // The inner return 0 leaves the function when both the resource lookup and
            // backgroundColor give null.
            resolveVisibleColor(context, R.color.carousel_combo_start_background_color) ?: contentListUI.backgroundColor ?: return 0
        } else 0
    }

    private fun resolveEndBackgroundColor(context: Context, contentListUI: ContentListUI): Int {
        val isBackgroundUsed = contentListUI.data.useBackground

        return if (isBackgroundUsed) {
            resolveVisibleColor(context, R.color.carousel_combo_end_background_color) ?: contentListUI.backgroundColor ?: return 0
        } else 0
    }

    private fun createPhoneItemUiState(
        contentDto: ContentDto,
        itemType: ContentListTypeEnum,
        positionGlobal: Int,
        timestamp: Long,
    ): ItemUiState {
        // Positions 0-2 become cards and 3-5 become list items. For example, a five-item list
        // renders three cards and then two list rows.
        return when (positionGlobal) {
            0 -> createCardItem(contentDto, itemType, timestamp)
            1 -> createCardItem(contentDto, itemType, timestamp)
            2 -> createCardItem(contentDto, itemType, timestamp)
            3 -> createListItem(contentDto, itemType, timestamp)
            4 -> createListItem(contentDto, itemType, timestamp)
            5 -> createListItem(contentDto, itemType, timestamp)
            else -> ItemUiState.EmptyCardItemUiState
        }
    }

    private fun createTabletItemUiState(
        contentDto: ContentDto,
        itemType: ContentListTypeEnum,
        positionGlobal: Int,
        timestamp: Long,
    ): ItemUiState {
        // On tablets a list item comes first, cards fill positions 1-3 and list items fill 4-5.
        // The else branch is not reached from createListState, since at most six items are mapped.
        return when (positionGlobal) {
            0 -> createListItem(contentDto, itemType, timestamp)
            1 -> createCardItem(contentDto, itemType, timestamp)
            2 -> createCardItem(contentDto, itemType, timestamp)
            3 -> createCardItem(contentDto, itemType, timestamp)
            4 -> createListItem(contentDto, itemType, timestamp)
            5 -> createListItem(contentDto, itemType, timestamp)
            else -> ItemUiState.EmptyCardItemUiState
        }
    }

    // The combo layout picks card or list items by position, differently on tablets and phones.
    private fun createItemUiStateForPosition(
        contentDto: ContentDto,
        itemType: ContentListTypeEnum,
        positionGlobal: Int,
        timestamp: Long,
    ): ItemUiState {
        // isTablet is set at construction, so one factory instance always uses the same layout.
        return if (isTablet) {
            createTabletItemUiState(contentDto, itemType, positionGlobal, timestamp)
        } else {
            createPhoneItemUiState(contentDto, itemType, positionGlobal, timestamp)
        }
    }
}
