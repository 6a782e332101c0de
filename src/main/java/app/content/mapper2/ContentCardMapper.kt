/*
 * Turns library content objects into card ui states. createCardItem switches on the content's
 * runtime class. Some types map straight to an empty card, while posters, books, stories and the
 * video types each build a card of a fixed shape. Every other type goes to createContentCard,
 * which builds five-style cards for audio, channel, link, feed and page content, a reference card,
 * or an empty card. Every poster, nineteen and five card gets the caller's list type and
 * timestamp, plus step data from stepDataFactory; the one exception is a poster with no linked
 * content, which gets a default ExternalStepData. The logo base URL and hideSources value are read
 * from the config provider once, at construction, and every getSourceImageUrl call shares them.
 */
package app.content.mapper2

import android.content.Context
import androidx.annotation.StringRes
import annotations.Keep2
import app.config2.AppConfigProvider
import app.content.model.AdDto
import app.content.model.getRatioImageUrl
import app.featureflags.FeatureChecker
import app.navigation.ExternalStepData
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import app.player5.getDisplayTitle
import app.uistate.ItemUiState
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioSeasonDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.BookDto
import com.sydarix.qub.common.media.dto.ChannelDto
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.LinkPresentationDto
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.PosterDto
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.StorySubTypologyEnum
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoSeasonDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.toolbox.DateTextUtils
import com.sydarix.qub.toolbox.gallaNia.DimensionRatio
import com.videotron.clubillico.R
import media.video.applyCurrentSchedule
import util.HashUtils

/**
 * The context is used for relative dates and video titles, and permissionService for access flags.
 * featureFlagService is used only in the poster and story hidden checks. displayCtaButton only
 * decides whether a story card gets a button label. configService is a plain constructor
 * parameter, not a property, so nothing keeps it after the two fields below are read.
 */
@Keep2
class ContentCardMapper(
    private val context: Context,
    configService: AppConfigProvider,
    private val permissionService: PermissionChecker,
    private val featureFlagService: FeatureChecker,
    private val displayCtaButton: Boolean,
    private val stepDataFactory: StepDataFactory,
) : CardItemFactory {
    /**
     * Read once here, so a mapper built before a config change keeps the old value. It is passed
     * with configStrings to getSourceImageUrl for the story card and the three video card types.
     * Every other card type sets sourceImageUrl to an empty string.
     */
    private val baseUrl = configService.logoConfig.baseUrl
    /**
     * Captured alongside baseUrl at construction. It is read only as the second argument to
     * getSourceImageUrl.
     */
    private val configStrings = configService.appConfig.hideSources

    /**
     * Entry point from CardItemFactory. It never returns null: content types with no card, and
     * types matched neither here nor in createContentCard, yield EmptyCardItemUiState. Video cards
     * take a 1:1 image, a fixed video button label, and a title from getDisplayTitle(context).
     * Book cards use the original-ratio image and the book background drawable. Book cards pass
     * price and " $" to HashUtils.concat for the date slot.
     */
    override fun createCardItem(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        resolutionTimestamp: Long
    ): ItemUiState {
        // Branches are tested top to bottom, and the first matching type wins. If one content
        // class matches several branches, moving a branch changes which card it gets. The seven
        // types listed first always get an empty card, whatever their data.
        return when (contentDto) {
            is AdDto,
            is AudioSeasonDto,
            is CustomPageDto,
            is TelneVexDto,
            is LinkPresentationDto,
            is RadioBlockDto,
            is VideoSeasonDto -> ItemUiState.EmptyCardItemUiState

            is PosterDto -> ItemUiState.PosterItemUiState(
                id = contentDto.contentId,
                title = contentDto.subTitle.orEmpty(),
                subTitle = contentDto.title,
                date = "",
                buttonText = contentDto.cta.orEmpty(),
                imageUrl = contentDto.images?.let { images ->
                    images.getRatioImageUrl(
                        AspectRatioIdentifier.AR2x3
                    )
                }.orEmpty(),
                placeHolderImage = R.drawable.placeholder_poster,
                displayableTag = contentDto.displayableTag.orEmpty(),
                tagBackgroundColor = R.color.by_content_default_background_color,
                tagTextColor = R.color.by_content_default_text_color,
                hasAccess = isPermittedContent(contentDto, permissionService),
                isHidden = isPosterHidden(contentDto, permissionService, featureFlagService),
                isMediaStream = isMediaStream(contentDto),
                stepData = contentDto.linkedContentDto?.let {
                    // Step data is built from the linked content, not from the poster itself. With
                    // no linked content, the card falls back to a default ExternalStepData. In
                    // this card the poster's subTitle fills the title slot and its title fills the
                    // subTitle slot, and the date is always empty. Only posters use
                    // isPermittedContent for access and isPosterHidden for visibility.
                    stepDataFactory.stepDataForContent(it)
                } ?: ExternalStepData(),
                listType = contentListTypeEnum,
                resolutionTimestamp = resolutionTimestamp
            )

            is BookDto -> ItemUiState.CardNineteenItemUiState(
                id = contentDto.contentId,
                title = contentDto.title,
                isColumn = false,
                subTitle = contentDto.author.orEmpty(),
                date = HashUtils.concat(contentDto.price, " $"),
                buttonText = R.string.hero_item_book_cta,
                buttonImage = R.drawable.external_link,
                buttonTextColor = R.color.card_nineteen_book_button_text_color,
                buttonBackgroundColor = R.color.card_nineteen_book_button_color,
                imageUrl = contentDto.images?.let { images ->
                    images.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                }.orEmpty(),
                backgroundId = R.drawable.ic_card_nineteen_book_background,
                placeHolderImage = R.drawable.ic_card_nineteen_book_background,
                isBook = true,
                showPlayIcon = false,
                displayableTag = contentDto.displayableTag.orEmpty(),
                tagBackgroundColor = R.color.by_content_book_background_color,
                tagTextColor = R.color.by_content_book_text_color,
                progress = 0,
                hasAccess = permissionService.isGranted(contentDto.permissionGroups),
                isHidden = false,
                sourceImageUrl = "",
                isMediaStream = false,
                showMediaStreamBadge = false,
                stepData = stepDataFactory.stepDataForContent(contentDto),
                listType = contentListTypeEnum,
                resolutionTimestamp = resolutionTimestamp
            )

            is StoryDto -> {
                // Story card. hasAccess is always true, and isStoryHidden is the only input to
                // isHidden. The date comes from lastUpdateDate; a missing date is passed as 0 to
                // formatRelativeDate. isColumn and the button label both follow subTypology ==
                // COLUMN. The image tries 2:3, then 1:2, then the original ratio, and becomes an
                // empty string when images is null or none of the three is found.
                ItemUiState.CardNineteenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.smallHeadline.orEmpty(),
                    isColumn = contentDto.subTypology == StorySubTypologyEnum.COLUMN,
                    subTitle = contentDto.strapline.orEmpty(),
                    date = DateTextUtils.formatRelativeDate(contentDto.lastUpdateDate ?: 0, context),
                    buttonText = if (displayCtaButton) {
                        // With displayCtaButton false, the label is -1 whatever the typology.
                        // Otherwise a column story gets the column label and every other story
                        // gets the story label. The StringRes annotation on this local lets
                        // Android lint check that both choices are string resources.
                        @StringRes val string = if (contentDto.subTypology == StorySubTypologyEnum.COLUMN)
                            R.string.hero_item_column_button else R.string.hero_item_story_button
                        string
                    } else -1,
                    buttonImage = -1,
                    buttonTextColor = R.color.card_nineteen_button_text_color,
                    buttonBackgroundColor = R.color.card_nineteen_button_color,
                    imageUrl = contentDto.images?.let { images ->
                        images.getRatioImageUrl(
                            AspectRatioIdentifier.AR2x3
                        ) ?: images.getRatioImageUrl(AspectRatioIdentifier.AR1x2)
                        ?: images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL)
                    }.orEmpty(),
                    placeHolderImage = R.drawable.placeholder_2x3,
                    backgroundId = -1,
                    isBook = false,
                    showPlayIcon = false,
                    displayableTag = contentDto.displayableTag.orEmpty(),
                    tagBackgroundColor = R.color.by_content_info_background_color,
                    tagTextColor = R.color.by_content_info_text_color,
                    progress = 0,
                    hasAccess = true,
                    isHidden = isStoryHidden(contentDto, permissionService, featureFlagService),
                    sourceImageUrl = getSourceImageUrl(contentDto, configStrings, baseUrl),
                    isMediaStream = false,
                    showMediaStreamBadge = false,
                    stepData = stepDataFactory.stepDataForContent(contentDto),
                    listType = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp
                )
            }

            is VideoParentDto -> {
                // Video parent card. Every text slot except the tag is empty, and every button
                // slot is -1. Progress is converted with toInt, and a null progress gives 0.
                // Access comes from permissionService.isGranted on the content's permission
                // groups, and isHidden is always false.
                ItemUiState.CardNineteenItemUiState(
                    id = contentDto.contentId,
                    title = "",
                    isColumn = false,
                    subTitle = "",
                    date = "",
                    buttonText = -1,
                    buttonImage = -1,
                    buttonTextColor = -1,
                    buttonBackgroundColor = -1,
                    imageUrl = contentDto.let { content ->
                        if(!content.showCaseImage.isNullOrEmpty())
                            // showCaseImage wins when it is non-null and non-empty; an empty one
                            // falls through to images. The chosen set then goes through the same
                            // 2:3, 1:2, original order as stories and ends in an empty string when
                            // nothing is found.
                            content.showCaseImage else content.images
                    }?.let { images ->
                        images.getRatioImageUrl(
                            AspectRatioIdentifier.AR2x3
                        ) ?: images.getRatioImageUrl(AspectRatioIdentifier.AR1x2)
                        ?: images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL)
                    }.orEmpty(),
                    placeHolderImage = R.drawable.placeholder_2x3,
                    backgroundId = -1,
                    isBook = false,
                    showPlayIcon = false,
                    sourceImageUrl = getSourceImageUrl(contentDto, configStrings, baseUrl),
                    progress = contentDto.progress?.toInt() ?: 0,
                    displayableTag = contentDto.displayableTag.orEmpty(),
                    tagBackgroundColor = R.color.by_content_video_background_color,
                    tagTextColor = R.color.by_content_video_text_color,
                    hasAccess = permissionService.isGranted(contentDto.permissionGroups),
                    isHidden = false,
                    isMediaStream = false,
                    showMediaStreamBadge = false,
                    stepData = stepDataFactory.stepDataForContent(contentDto),
                    listType = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp
                )
            }

            is VideoStreamDto -> {
                // This call comes before any field of contentDto is read, and its return value is
                // discarded. Any effect it has must therefore come through the object itself.
                // Moving it below the card construction would build the card from fields read
                // before it ran.
                contentDto.applyCurrentSchedule()
                // Live stream card. The play icon, the media stream flag and the badge are all on.
                // Progress comes from percentProgress rather than progress, and the title comes
                // from directLabel, or an empty string when that is missing.
                ItemUiState.CardNineteenItemUiState(
                    id = contentDto.contentId,
                    buttonText = if (contentDto.isDirectInfoAvailable()) {
                        // The stream button label is set only when isDirectInfoAvailable() returns
                        // true; otherwise the slot is -1.
                        R.string.hero_item_video_stream_button
                    } else -1,
                    title = contentDto.directLabel.orEmpty(),
                    isColumn = false,
                    subTitle = "",
                    date = "",
                    buttonImage = -1,
                    buttonTextColor = -1,
                    buttonBackgroundColor = -1,
                    imageUrl = contentDto.showCaseImages?.let {
                        // Image precedence starts with a 2:3 url from showCaseImages, used as soon
                        // as it is non-null, even if empty. Example: showCaseImages is null and
                        // directImages yields "", which takeIf drops. If images then has no 2:3
                        // url, the first image's url is used. With no images at all, the result is
                        // an empty string.
                        it.getRatioImageUrl(AspectRatioIdentifier.AR2x3)
                    } ?: contentDto.directImages?.let {
                        // Only this step has takeIf, so only an empty direct-image url is skipped.
                        // The showCaseImages and images steps accept an empty string as a final
                        // answer.
                        it.getRatioImageUrl(AspectRatioIdentifier.AR2x3)
                    }?.takeIf { it.isNotEmpty() } ?: contentDto.images?.let {
                        // Last resort: the url of the first entry in images, whatever its ratio.
                        // orEmpty applies only to this final step, which is what turns a null
                        // images list or a null url into an empty string.
                        it.getRatioImageUrl(AspectRatioIdentifier.AR2x3)
                    } ?: contentDto.images?.firstOrNull()?.url.orEmpty(),
                    placeHolderImage = R.drawable.placeholder_2x3,
                    backgroundId = -1,
                    isBook = false,
                    showPlayIcon = true,
                    sourceImageUrl = getSourceImageUrl(contentDto, configStrings, baseUrl),
                    progress = contentDto.percentProgress,
                    displayableTag = contentDto.displayableTag.orEmpty(),
                    tagBackgroundColor = R.color.by_content_video_background_color,
                    tagTextColor = R.color.by_content_video_text_color,
                    isMediaStream = true,
                    showMediaStreamBadge = true,
                    hasAccess = permissionService.isGranted(contentDto.permissionGroups),
                    isHidden = false,
                    stepData = stepDataFactory.stepDataForContent(contentDto),
                    listType = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp
                )
            }

            is VideoDto -> ItemUiState.CardNineteenItemUiState(
                id = contentDto.contentId,
                title = contentDto.getDisplayTitle(context),
                isColumn = false,
                buttonText = R.string.hero_item_video_button,
                subTitle = contentDto.secondaryLabel,
                date = "",
                buttonImage = -1,
                buttonTextColor = -1,
                buttonBackgroundColor = -1,
                imageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) }.orEmpty(),
                placeHolderImage = R.drawable.placeholder_video,
                backgroundId = -1,
                isBook = false,
                showPlayIcon = true,
                sourceImageUrl = getSourceImageUrl(contentDto, configStrings, baseUrl),
                progress = contentDto.progress?.toInt() ?: 0,
                displayableTag = contentDto.displayableTag.orEmpty(),
                tagBackgroundColor = R.color.by_content_video_background_color,
                tagTextColor = R.color.by_content_video_text_color,
                hasAccess = permissionService.isGranted(contentDto.permissionGroups),
                isHidden = false,
                isMediaStream = false,
                showMediaStreamBadge = false,
                stepData = stepDataFactory.stepDataForContent(contentDto),
                listType = contentListTypeEnum,
                resolutionTimestamp = resolutionTimestamp
            )

            else -> createContentCard(contentDto, contentListTypeEnum, resolutionTimestamp)
        }
    }

    /**
     * Second dispatch, for types createCardItem does not match. All five-style cards carry a
     * ratio-specific url and an original-ratio url, and set sourceImageUrl and subTitle to empty.
     * All use a 1:1 ratio except external links, which use 16:9. Only the three audio types pass
     * maxLines = 3; the rest use the constructor's default. A ReferenceDto keeps only its id,
     * extraData and list type. Any other type gets an empty card.
     */
    private fun createContentCard(
        content: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        resolutionTimestamp: Long
    ) = when (content) {
        is AudioDto -> ItemUiState.CardFiveItemUiState(
            id = content.contentId,
            description = content.showName,
            title = content.label,
            subTitle = "",
            sourceImageUrl = "",
            ratio = DimensionRatio.RATIO_1_1,
            imageUrl = content.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) }
                .orEmpty(),
            originalImageUrl = content.images?.let {
                // The original-ratio url is kept beside the cropped one. For AudioDto the
                // description is the show name; this is the only audio card with a description.
                it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL)
            }.orEmpty(),
            placeHolderImage = R.drawable.placeholder_podcast,
            displayableTag = content.displayableTag.orEmpty(),
            tagBackgroundColor = R.color.by_content_radio_background_color,
            tagTextColor = R.color.by_content_radio_text_color,
            hasAccess = permissionService.isGranted(content.permissionGroups),
            buttonText = R.string.hero_item_audio_button,
            isExternalLink = false,
            asMediaStream = false,
            stepData = stepDataFactory.stepDataForContent(content),
            listType = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp,
            maxLines = 3
        )

        is AudioShowDto -> ItemUiState.CardFiveItemUiState(
            id = content.contentId,
            description = "",
            title = content.label,
            subTitle = "",
            sourceImageUrl = "",
            ratio = DimensionRatio.RATIO_1_1,
            imageUrl = content.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) }
                .orEmpty(),
            originalImageUrl = content.images?.let {
                // Same shape as the AudioDto card, except for an empty description and the show
                // button label.
                it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL)
            }.orEmpty(),
            placeHolderImage = R.drawable.placeholder_podcast,
            displayableTag = content.displayableTag.orEmpty(),
            tagBackgroundColor = R.color.by_content_radio_background_color,
            tagTextColor = R.color.by_content_radio_text_color,
            hasAccess = permissionService.isGranted(content.permissionGroups),
            buttonText = R.string.hero_item_audio_show_button,
            isExternalLink = false,
            asMediaStream = false,
            stepData = stepDataFactory.stepDataForContent(content),
            listType = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp,
            maxLines = 3
        )

        is AudioStreamDto -> ItemUiState.CardFiveItemUiState(
            id = content.contentId,
            description = "",
            title = content.label,
            subTitle = "",
            sourceImageUrl = "",
            ratio = DimensionRatio.RATIO_1_1,
            imageUrl = content.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) }
                .orEmpty(),
            originalImageUrl = content.images?.let {
                // Differs from the other audio cards only in asMediaStream = true and its button
                // label. No other five-style card sets asMediaStream to true.
                it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL)
            }.orEmpty(),
            placeHolderImage = R.drawable.placeholder_podcast,
            displayableTag = content.displayableTag.orEmpty(),
            tagBackgroundColor = R.color.by_content_radio_background_color,
            tagTextColor = R.color.by_content_radio_text_color,
            hasAccess = permissionService.isGranted(content.permissionGroups),
            buttonText = R.string.hero_item_audio_stream_button,
            isExternalLink = false,
            asMediaStream = true,
            stepData = stepDataFactory.stepDataForContent(content),
            listType = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp,
            maxLines = 3
        )

        is ChannelDto -> ItemUiState.CardFiveItemUiState(
            id = content.contentId,
            description = "",
            title = content.title,
            subTitle = "",
            sourceImageUrl = "",
            ratio = DimensionRatio.RATIO_1_1,
            imageUrl = content.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) }
                .orEmpty(),
            originalImageUrl = content.images?.let {
                // The channel card uses the video tag colours and the channel placeholder, and
                // passes no maxLines.
                it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL)
            }.orEmpty(),
            placeHolderImage = R.drawable.placeholder_channel,
            displayableTag = content.displayableTag.orEmpty(),
            tagBackgroundColor = R.color.by_content_video_background_color,
            tagTextColor = R.color.by_content_video_text_color,
            hasAccess = permissionService.isGranted(content.permissionGroups),
            buttonText = R.string.hero_item_channel_button,
            isExternalLink = false,
            asMediaStream = false,
            stepData = stepDataFactory.stepDataForContent(content),
            listType = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp
        )

        is ExternalLinkPresentationDto -> ItemUiState.CardFiveItemUiState(
            id = content.contentId,
            description = content.description,
            title = content.label,
            subTitle = "",
            sourceImageUrl = "",
            ratio = DimensionRatio.RATIO_16_9,
            imageUrl = content.images?.let {
                // External links take a 16:9 crop, in line with RATIO_16_9. The result is an empty
                // string if images is null or has no 16:9 url.
                it.getRatioImageUrl(AspectRatioIdentifier.AR16x9)
            }.orEmpty(),
            originalImageUrl = content.images?.let {
                // isExternalLink is true only for this type. Besides AudioDto, this is the only
                // five-style card with a description, here taken from content.description.
                it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL)
            }.orEmpty(),
            placeHolderImage = R.drawable.placeholder_external_link,
            displayableTag = content.displayableTag.orEmpty(),
            tagBackgroundColor = R.color.by_content_default_background_color,
            tagTextColor = R.color.by_content_default_text_color,
            hasAccess = permissionService.isGranted(content.permissionGroups),
            buttonText = R.string.hero_item_external_link_button,
            isExternalLink = true,
            asMediaStream = false,
            stepData = stepDataFactory.stepDataForContent(content),
            listType = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp
        )

        is FeedDto -> ItemUiState.CardFiveItemUiState(
            id = content.contentId,
            description = "",
            title = content.title,
            subTitle = "",
            sourceImageUrl = "",
            ratio = DimensionRatio.RATIO_1_1,
            imageUrl = content.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) }
                .orEmpty(),
            originalImageUrl = content.images?.let {
                // Feed and page cards differ only in their placeholder and button label. Both use
                // the default tag colours and a 1:1 image.
                it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL)
            }.orEmpty(),
            placeHolderImage = R.drawable.placeholder_feed,
            displayableTag = content.displayableTag.orEmpty(),
            tagBackgroundColor = R.color.by_content_default_background_color,
            tagTextColor = R.color.by_content_default_text_color,
            hasAccess = permissionService.isGranted(content.permissionGroups),
            buttonText = R.string.hero_item_feed_button,
            isExternalLink = false,
            asMediaStream = false,
            stepData = stepDataFactory.stepDataForContent(content),
            listType = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp
        )

        is PageDto -> ItemUiState.CardFiveItemUiState(
            id = content.contentId,
            description = "",
            title = content.title,
            subTitle = "",
            sourceImageUrl = "",
            ratio = DimensionRatio.RATIO_1_1,
            imageUrl = content.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) }
                .orEmpty(),
            originalImageUrl = content.images?.let {
                // Page card. After it, ReferenceDto is the last mapped type, and any other content
                // reaching this dispatch becomes EmptyCardItemUiState.
                it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL)
            }.orEmpty(),
            placeHolderImage = R.drawable.placeholder_page,
            displayableTag = content.displayableTag.orEmpty(),
            tagBackgroundColor = R.color.by_content_default_background_color,
            tagTextColor = R.color.by_content_default_text_color,
            hasAccess = permissionService.isGranted(content.permissionGroups),
            buttonText = R.string.hero_item_page_button,
            isExternalLink = false,
            asMediaStream = false,
            stepData = stepDataFactory.stepDataForContent(content),
            listType = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp
        )

        is ReferenceDto -> ItemUiState.RefCardItemUiState(
            contentId = content.contentId,
            extraData = content.extraData,
            listType = contentListTypeEnum
        )

        else -> ItemUiState.EmptyCardItemUiState
    }
}
