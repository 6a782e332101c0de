/*
 * Creates overlay card item states for the phone layout. MULTI presentation goes to
 * createListItem. Every other format goes to createStandardItem with the caller's overlay mode.
 * All constructor arguments are passed straight to ContentItemFactory, and none are kept here.
 */
package app.content.mapper2

import android.content.Context
import annotations.Keep2
import app.config2.AppConfigProvider
import app.featureflags.FeatureChecker
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import app.uistate.ItemUiState
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode

@Keep2
class PhoneUiStateFactory(
    context: Context,
    configService: AppConfigProvider,
    permissionService: PermissionChecker,
    featureFlagService: FeatureChecker,
    stepDataFactory: StepDataFactory
) : ContentItemFactory(
    context, configService, permissionService, featureFlagService, stepDataFactory
), OverlayCardItemFactory {

    override fun createOverlayCardItem(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        presentationFormatEnum: PresentationFormatEnum,
        containerOverlayMode: ContainerOverlayMode,
        resolutionTimestamp: Long
    ): ItemUiState =  when {
        // The overlay mode only reaches the non-MULTI path; for MULTI the caller's
        // containerOverlayMode is ignored.
        presentationFormatEnum == PresentationFormatEnum.MULTI -> createListItem(contentDto, contentListTypeEnum, resolutionTimestamp)
        else -> createStandardItem(contentDto, presentationFormatEnum, contentListTypeEnum, containerOverlayMode, resolutionTimestamp)
    }

}
