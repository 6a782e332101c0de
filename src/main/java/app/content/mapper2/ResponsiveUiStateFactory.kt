/*
 * Creates formatted card item states whose shape depends on a tablet flag fixed at construction.
 * MULTI presentation becomes a list item on tablets and a card item otherwise. Every other format
 * becomes a standard item with no container overlay and the caller's optional view state tag. The
 * remaining constructor arguments go straight to ContentItemFactory.
 */
package app.content.mapper2

import android.content.Context
import annotations.Keep2
import app.config2.AppConfigProvider
import app.featureflags.FeatureChecker
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import app.uistate.ContentUiStateTag
import app.uistate.ItemUiState
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode

@Keep2
class ResponsiveUiStateFactory(
    private val isTablet: Boolean,
    context: Context,
    configService: AppConfigProvider,
    permissionService: PermissionChecker,
    featureFlagService: FeatureChecker,
    stepDataFactory: StepDataFactory
) : ContentItemFactory(
    context, configService, permissionService, featureFlagService, stepDataFactory
), FormattedCardItemFactory {

    override fun createFormattedCardItem(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        presentationFormatEnum: PresentationFormatEnum,
        resolutionTimestamp: Long,
        viewUiState: ContentUiStateTag?
    ): ItemUiState = when {
        // The two MULTI branches differ only in isTablet; for example MULTI with isTablet false
        // skips this line and produces createCardItem on the next.
        presentationFormatEnum == PresentationFormatEnum.MULTI && isTablet -> createListItem(contentDto, contentListTypeEnum, resolutionTimestamp)
        // Non-MULTI formats always use ContainerOverlayMode.NONE; viewUiState may be null and is
        // forwarded unchanged, and only this path uses it.
        presentationFormatEnum == PresentationFormatEnum.MULTI && !isTablet -> createCardItem(contentDto, contentListTypeEnum, resolutionTimestamp)
        else -> createStandardItem(contentDto, presentationFormatEnum, contentListTypeEnum, ContainerOverlayMode.NONE, resolutionTimestamp, viewUiState)
    }
}
