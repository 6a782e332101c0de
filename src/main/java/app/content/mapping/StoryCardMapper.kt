/*
 * Maps one story from a content list into a card-thirteen UI state. Text, image, video and date
 * fields come from the story, with empty or false defaults. Permission and hiding checks go
 * through the permission and feature-flag services. Logo format, footer gradients, promotional
 * text and the enriched flag come from a style looked up by page slug, source and whether the card
 * is first. Navigation data is built per story by the step-data factory.
 */
package app.content.mapping

import android.content.Context
import app.config2.AppConfigProvider
import app.content.mapper2.getSourceImageUrl
import app.content.mapper2.isStoryHidden
import app.content.model.getRatioImageUrl
import app.featureflags.FeatureChecker
import app.navigation.ExternalStepData
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import app.uistate.ContentUiState
import app.uistate.UiState3
import app.ui.mapper.StoryItemFactory
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.SourceImageFormat
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.ui.ContentListUI
import com.sydarix.qub.toolbox.DateTextUtils
import com.videotron.clubillico.R
import androidx.annotation.Keep
import style.StyleProvider

@Keep
class StoryCardMapper(
    private val context: Context,
    private val permissionService: PermissionChecker,
    configService: AppConfigProvider,
    private val contentStyleService: StyleProvider,
    private val featureFlagService: FeatureChecker,
    private val stepDataFactory: StepDataFactory,
) : StoryItemFactory {
    /**
     * Both values are read from configuration once, at construction, and reused for every card
     * this mapper builds.
     */
    private val locale = configService.logoConfig.baseUrl
    private val configuredTags = configService.appConfig.hideSources

    /**
     * Queries the style service on every call; buildStoryItemUiState repeats it with identical
     * arguments for each styled field.
     */
    private fun findStyle(pageSlug: String?, source: String?, isFirstCard: Boolean) =
        contentStyleService.getStyle(pageSlug, source, isFirstCard)

    override fun buildStoryItemUiState(
        contentListUi: ContentListUI,
        position: Int,
        storyDto: StoryDto,
        resolutionTimestamp: Long
    ): UiState3 {
        val contentId = storyDto.contentId
        val title = storyDto.smallHeadline ?: ""
        val shortTitle = storyDto.strapline ?: ""
        // The 1:1 image is used; a story with no images gets an empty URL.
        val imageUrl = storyDto.images
            ?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) } ?: ""
        val hasMainVideo = storyDto.hasMainVideo ?: false
        val videoPreview = storyDto.videoPreviewVertical?.url ?: ""
        // Only position 0 counts as the first card; with no style or no footer format, the logo
        // falls back to the CIRCLE format.
        val logoUrl =
            getSourceImageUrl(
                storyDto,
                configuredTags,
                locale,
                findStyle(
                    storyDto.extraData?.pageSlug,
                    storyDto.source,
                    position == 0
                )?.logoSourceImageFormatInFooter
                    ?: SourceImageFormat.CIRCLE
            )
        val externalStepData = ExternalStepData()
        // isPermitted checks the story's permission groups directly, while hideStory also weighs
        // feature flags through isStoryHidden.
        val isPermitted = permissionService.isGranted(storyDto.permissionGroups)
        val hideStory = isStoryHidden(storyDto, permissionService, featureFlagService)
        val displayableTag = storyDto.displayableTag ?: ""
        // A missing update date is passed to the formatter as 0.
        val lastUpdateDate = DateTextUtils.formatRelativeDate(
            storyDto.lastUpdateDate ?: 0,
            context
        )
        val card13FooterStartGradientBackgroundColor = findStyle(
            storyDto.extraData?.pageSlug,
            storyDto.source,
            position == 0
        )?.footerStartGradientBackgroundColor ?: ""
        val card13FooterEndGradientBackgroundColor = findStyle(
            storyDto.extraData?.pageSlug,
            storyDto.source,
            position == 0
        )?.footerEndGradientBackgroundColor ?: ""
        val promotionalContent = findStyle(
            storyDto.extraData?.pageSlug,
            storyDto.source,
            position == 0
        )?.promotionalContent ?: ""
        // True when the style shows the source in the footer or has non-blank promotional text;
        // with no style both sides fail, since false || !(null.isNullOrBlank()) gives false.
        val showEnriched =
            findStyle(
                storyDto.extraData?.pageSlug,
                storyDto.source,
                position == 0
            )?.isCard13SourceInFooterVisible == true ||
                    !findStyle(
                        storyDto.extraData?.pageSlug,
                        storyDto.source,
                        position == 0
                    )?.promotionalContent.isNullOrBlank()
        // Both external step data objects are fresh default instances; only generalStepData
        // depends on the story.
        val promotionalExternalStepData = ExternalStepData()
        val generalStepData = stepDataFactory.buildStepData(storyDto)
        val contentListType = contentListUi.data.contentListType
        // Title lines, content description, placeholder and info gradients are fixed here;
        // lastUpdate carries the caller's resolutionTimestamp, separate from the formatted story
        // date.
        return UiState3.CardThirteenItemUiState(
            contentId = contentId,
            title = title,
            titleLines = -1,
            imageUrl = imageUrl,
            placeholderRes = R.drawable.placeholder_article,
            hasMainVideo = hasMainVideo,
            videoPreview = videoPreview,
            logoUrl = logoUrl,
            contentDescription = "",
            isPermitted = isPermitted,
            hideStory = hideStory,
            displayableTag = displayableTag,
            cardInfoTextStartGradient = R.color.by_content_info_background_color,
            cardInfoTextEndGradient = R.color.by_content_info_text_color,
            shortTitle = shortTitle,
            promotionalContent = promotionalContent,
            lastUpdateDate = lastUpdateDate,
            card13FooterStartGradientBackgroundColor = card13FooterStartGradientBackgroundColor,
            card13FooterEndGradientBackgroundColor = card13FooterEndGradientBackgroundColor,
            showEnriched = showEnriched,
            promotionalExternalStepData = promotionalExternalStepData,
            externalStepData = externalStepData,
            generalStepData = generalStepData,
            contentListType = contentListType,
            configuration = ContentUiState.Configuration(storyDto),
            lastUpdate = resolutionTimestamp
        )
    }
}
