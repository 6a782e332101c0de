/*
 * Builds the standalone card state for a video stream. The stream's current schedule is applied
 * first. A source logo URL and a 16:9 preview image URL are then resolved and placed into a
 * CardSixItemUiState whose remaining visual fields are fixed constants. The logo base URL, the
 * hidden sources and the redirection switch come from AppConfigProvider at construction.
 * Permission status and both navigation targets are computed on each call through
 * PermissionChecker and StepDataFactory.
 */
package app.ui.mapper

import app.config2.AppConfigProvider
import app.content.mapper2.getSourceImageUrl
import app.content.model.getRatioImageUrl
import app.navigation.ExternalStepData
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import app.uistate.ContentUiState
import app.uistate.UiState
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.videotron.clubillico.R
import media.video.applyCurrentSchedule

class VideoStreamItemFactoryImpl(
    configService: AppConfigProvider,
    private val permissionService: PermissionChecker,
    private val stepDataFactory: StepDataFactory,
) : VideoStreamItemFactory {

    /**
     * These three config values are read once, when the factory is constructed, rather than on
     * each build call.
     */
    private val baseUrl: String = configService.logoConfig.baseUrl
    private val allowedTags: List<String> = configService.appConfig.hideSources
    private val featureFlag: Boolean = configService.appConfig.allowSourceRedirection

    override fun buildVideoStreamItemUiState(
        videoStreamDto: VideoStreamDto,
        completeInfoNeeded: Boolean,
        resolutionTimestamp: Long,
    ): UiState {
        // This runs before any field of the DTO is read, so every value taken below is read after
        // the schedule is applied.
        videoStreamDto.applyCurrentSchedule()
        // allowedTags is passed as the hideSources list. The resulting URL feeds both the
        // thumbnail and the isSourceImageUrlBlank flag, so the two always agree.
        val sourceImageUrl = getSourceImageUrl(
            contentDto = videoStreamDto,
            hideSources = allowedTags,
            sourceBaseUrl = baseUrl,
        )
        val itemId = videoStreamDto.contentId
        val title = videoStreamDto.title
        // When showcase images exist they are used alone, without falling back to the generic images.
        val videoUrl = videoStreamDto.directImages?.getRatioImageUrl(AspectRatioIdentifier.AR16x9)
            ?: videoStreamDto.showCaseImages.let { showCaseImages ->
                if (showCaseImages != null) {
                    // Example: directImages is null, showCaseImages is present without a 16:9
                    // entry, and images holds one. The result here is whatever showCaseImages
                    // returns, not the images URL.
                    showCaseImages.getRatioImageUrl(AspectRatioIdentifier.AR16x9)
                } else {
                    // Reached only when directImages gives no 16:9 URL and showCaseImages is null;
                    // an empty string is the last default.
                    videoStreamDto.images?.getRatioImageUrl(AspectRatioIdentifier.AR16x9) ?: ""
                }
            }

        // Apart from the id, title, images, tag, permission, navigation and pass-through flags,
        // every field is a constant, so this card shows no episode, duration or watchlist data.
        // stepData targets the stream's sourceReference, gated by featureFlag, while
        // pageInformation targets the stream itself.
        return UiState.CardSixItemUiState(
            itemId = itemId,
            title = title,
            seasonAndEpisode = "",
            numberOfSeasonAndEpisode = "",
            duration = "",
            episodeTitle = "",
            episodeTitleColor = R.color.card_tv_primary_text_color,
            rankBadgeImage = -1,
            watchlistActiveImage = -1,
            watchlistInactiveImage = -1,
            watchlistStatus = false,
            isSourceImageUrlBlank = sourceImageUrl.isBlank(),
            videoUrl = videoUrl,
            placeholder = "",
            placeholderImage = R.drawable.placeholder_video,
            placeholderBackgroundColor = -1,
            actionImage = R.color.card_six_background,
            duplicateStyleBorder = false,
            displayOutline = true,
            isPlaying = false,
            tag = videoStreamDto.displayableTag ?: "",
            tagBackgroundColor = R.color.by_content_video_background_color,
            tagTextColor = R.color.by_content_video_text_color,
            isSubscribeOrUnlock = permissionService.isGranted(videoStreamDto.permissionGroups),
            isCardShowedOnboarding = false,
            hasStepNativeAd = false,
            showShimmerNativeAd = false,
            backgroundCardColorAttr = -1,
            iconTextColor = -1,
            duration2 = "",
            thumbnail = sourceImageUrl,
            subtype = "",
            externalStepData = ExternalStepData(),
            stepData = stepDataFactory.stepDataForSource(videoStreamDto.sourceReference, featureFlag),
            pageInformation = stepDataFactory.buildStepData(videoStreamDto),
            clte = ContentListTypeEnum.STANDALONE,
            configuration = ContentUiState.Configuration(videoStreamDto),
            completeInfoNeeded = completeInfoNeeded,
            resolutionTimestamp = resolutionTimestamp,
        )
    }
}
