/*
 * Turns one library content item into the card state that a "see all" list draws, picking the card
 * shape from the item's runtime type. createSeeAllCard dispatches each item to one private builder
 * per type. Each builder fills the card from the item's own fields and from answers given by the
 * injected permission, feature-flag, authentication, style and navigation services at call time.
 * Two configuration values are read once at construction and reused by the mosaic builder and
 * getSourceLabel. The mapper keeps no mutable state, so builders can be called in any order and as
 * often as needed.
 */
package app.content.mapper2

import android.content.Context
import annotations.Keep2
import app.config2.AppConfigProvider
import app.content.model.getRatioImageUrl
import app.feature.DownloadMenuFeature
import app.feature.MoreMenuFeature
import app.featureflags.FeatureChecker
import app.navigation.ExternalStepData
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import app.player5.getDisplayTitle
import app.time.formatMillisCompact
import app.uistate.ContentUiState.Configuration2
import app.uistate.ItemUiState
import auth.AuthService
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.ChannelDto
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.PosterDto
import com.sydarix.qub.common.media.dto.RatioImageDto
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.toolbox.DateTextUtils
import com.sydarix.qub.toolbox.gallaNia.DimensionRatio
import com.sydarix.qub.toolbox.seeAll.SeeAllMode
import com.videotron.clubillico.R
import style.StyleProvider
import ui.style.ColorStyler.backgroundColorRes
import ui.style.ColorStyler.textColorRes

/**
 * Mapper responsible for converting [ContentDto] into the [ItemUiState] cards built by [SeeAllCardFactory].
 */
@Keep2
internal class ContentCardMapper2(
    private val context: Context,
    configService: AppConfigProvider,
    private val authenticationService: AuthService,
    private val permissionService: PermissionChecker,
    private val featureFlagService: FeatureChecker,
    private val stepDataFactory: StepDataFactory,
    private val contentStyleService: StyleProvider
) : SeeAllCardFactory {

    /**
     * Copied once from logoConfig.baseUrl when the mapper is built, so later configuration changes
     * are not seen by this instance. It is passed as the third argument to getSourceImageUrl, both
     * for the mosaic card and in getSourceLabel.
     */
    private val defaultLanguage: String = configService.logoConfig.baseUrl

    /**
     * Copied once from appConfig.hideSources at construction. It is not inspected here, only
     * forwarded with defaultLanguage to getSourceImageUrl, so both calls always receive the same
     * pair.
     */
    private val languageCodes: List<String> = configService.appConfig.hideSources

    /**
     * Called once per list item. Only the VideoParentDto branch reads seeAllMode and isMosaic.
     * trackingSourceType is forwarded only to builders that accept it, and poster cards never
     * receive it.
     */
    override fun createSeeAllCard(
        contentDto: ContentDto,
        seeAllMode: SeeAllMode,
        isMosaic: Boolean,
        trackingSourceType: String?
    ): ItemUiState {
        // Branches are tested top to bottom with smart casts, so the first matching type decides
        // the card. When adding a DTO type, place its branch above any type it extends, or the
        // earlier branch will capture it.
        return when (contentDto) {
            is AudioDto -> createAudioCard(contentDto, trackingSourceType)
            is AudioShowDto -> createAudioShowCard(contentDto, trackingSourceType)
            is AudioStreamDto -> createAudioStreamCard(contentDto, trackingSourceType)
            is ChannelDto -> createChannelCard(contentDto, trackingSourceType)
            is CustomPageDto -> createCustomPageCard(contentDto, trackingSourceType)
            is ExternalLinkPresentationDto -> createExternalCard(contentDto, trackingSourceType)
            is FeedDto -> createFeedCard(contentDto, trackingSourceType)
            is PosterDto -> createPosterCard(contentDto)
            is PageDto -> createPageCard(contentDto, trackingSourceType)
            is StoryDto -> {
                // Story cards get a relative "last updated" text and a 4:3 image. They stay
                // enabled even without permission (see the builder).
                createStoryCard(contentDto, trackingSourceType)
            }

            is VideoDto -> {
                // The video card is the only one that can offer downloads. isDownloadEnabled needs
                // all three of a valid session, offlineEnabled on the item, and the
                // DownloadMenuFeature flag for its typology. Its title comes from getDisplayTitle
                // with the context, and it also carries referenceId and a subtitle from
                // secondaryLabel.
                createVideoCard(contentDto, trackingSourceType)
            }

            is VideoParentDto -> {
                // Only DEFAULT mode prefers the showcase images. Example: DEFAULT with
                // showCaseImage = [A] yields [A]; DEFAULT with showCaseImage null or empty falls
                // back to images; any other mode uses images even when a showcase exists. The
                // result may still be null, and each builder below must cope with that.
                val images: List<RatioImageDto>? =
                    if (seeAllMode == SeeAllMode.DEFAULT) if (!contentDto.showCaseImage.isNullOrEmpty()) contentDto.showCaseImage else contentDto.images else contentDto.images
                // Both branches get the same images list chosen above. Mosaic mode crops it to
                // 2:3, the standard list to 16:9.
                if (isMosaic) {
                    // No trackingSourceType is given here; the mosaic step data is built from the
                    // item alone.
                    createVideoParentMosaicCard(contentDto, images)
                } else {
                    // Standard video-parent card: a 16:9 image from the chosen list,
                    // typology-based tag colours, the more-options flag, and progress (null
                    // progress becomes 0).
                    createVideoParentCard(contentDto, images, trackingSourceType)
                }
            }

            is VideoStreamDto -> {
                // Live video streams use the 16:9 video layout but without subtitle, progress,
                // more-options or download fields.
                createVideoStreamCard(contentDto, trackingSourceType)
            }

            else -> {
                // Any ContentDto subtype without a branch above becomes the shared empty card
                // object instead of failing. A new content type therefore shows nothing until it
                // gets its own branch.
                ItemUiState.EmptyCardItemUiState
            }
        }
    }

    /**
     * Podcast episode card: a square image from the ORIGINAL ratio with the podcast placeholder.
     * The detail line shows the compact duration only for a positive value; a null, zero or
     * negative duration gives "". A null progress shows as 0, and the card is disabled when
     * permissionService refuses the item's permission groups.
     */
    private fun createAudioCard(
        contentDto: AudioDto, trackingSourceType: String?
    ): ItemUiState {
        return ItemUiState.CardTwoItemUiState(
            id = contentDto.contentId,
            title = contentDto.label,
            subTitle = contentDto.showName,
            detail = contentDto.duration?.let { if (it > 0) formatMillisCompact(it) else "" }
                ?: "",
            imageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
            imageDimensionRatio = DimensionRatio.RATIO_1_1,
            imageHeight = R.dimen.card_two_image_height,
            placeholderResource = R.drawable.placeholder_podcast,
            tag = contentDto.displayableTag ?: "",
            tagBackgroundColorRes = backgroundColorRes(contentDto.typology),
            tagTextColorRes = textColorRes(contentDto.typology),
            isEnabled = permissionService.isGranted(contentDto.permissionGroups),
            typology = contentDto.typology,
            stepData = stepDataFactory.stepDataForContent(contentDto, trackingSourceType),
            isMoreOptionEnabled = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
            progress = contentDto.progress?.toInt() ?: 0,
            expirationDate = contentDto.expirationDate ?: "",
            contentListType = ContentListTypeEnum.STANDARD,
            configuration = Configuration2(contentDto)
        )
    }

    /**
     * Podcast show card: the same square layout as the episode card, but with no subtitle,
     * duration or progress, so those fields keep their card defaults.
     */
    private fun createAudioShowCard(
        contentDto: AudioShowDto, trackingSourceType: String?
    ): ItemUiState {
        return ItemUiState.CardTwoItemUiState(
            id = contentDto.contentId,
            title = contentDto.label,
            imageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
            imageDimensionRatio = DimensionRatio.RATIO_1_1,
            imageHeight = R.dimen.card_two_image_height,
            placeholderResource = R.drawable.placeholder_podcast,
            tag = contentDto.displayableTag ?: "",
            tagBackgroundColorRes = backgroundColorRes(contentDto.typology),
            tagTextColorRes = textColorRes(contentDto.typology),
            isEnabled = permissionService.isGranted(contentDto.permissionGroups),
            typology = contentDto.typology,
            stepData = stepDataFactory.stepDataForContent(contentDto, trackingSourceType),
            isMoreOptionEnabled = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
            expirationDate = contentDto.expirationDate ?: "",
            contentListType = ContentListTypeEnum.STANDARD,
            configuration = Configuration2(contentDto)
        )
    }

    /**
     * Audio stream card: like the show card but without the more-options check, so
     * isMoreOptionEnabled keeps the card's default value rather than following MoreMenuFeature.
     */
    private fun createAudioStreamCard(
        contentDto: AudioStreamDto, trackingSourceType: String?
    ): ItemUiState {
        return ItemUiState.CardTwoItemUiState(
            id = contentDto.contentId,
            title = contentDto.label,
            imageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
            imageDimensionRatio = DimensionRatio.RATIO_1_1,
            imageHeight = R.dimen.card_two_image_height,
            placeholderResource = R.drawable.placeholder_podcast,
            tag = contentDto.displayableTag ?: "",
            tagBackgroundColorRes = backgroundColorRes(contentDto.typology),
            tagTextColorRes = textColorRes(contentDto.typology),
            isEnabled = permissionService.isGranted(contentDto.permissionGroups),
            typology = contentDto.typology,
            stepData = stepDataFactory.stepDataForContent(contentDto, trackingSourceType),
            expirationDate = contentDto.expirationDate ?: "",
            contentListType = ContentListTypeEnum.STANDARD,
            configuration = Configuration2(contentDto)
        )
    }

    /**
     * Channel card: the compact CardSevenItemUiState with an original-ratio image and the channel
     * placeholder. It has no tag or typology fields, and its step data comes from the
     * single-argument stepDataForContent.
     */
    private fun createChannelCard(
        contentDto: ChannelDto,
        trackingSourceType: String?
    ): ItemUiState {
        return ItemUiState.CardSevenItemUiState(
            id = contentDto.contentId,
            title = contentDto.title,
            imageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
            placeholderResource = R.drawable.placeholder_channel,
            isEnabled = permissionService.isGranted(contentDto.permissionGroups),
            stepData = stepDataFactory.stepDataForContent(contentDto),
            contentListType = ContentListTypeEnum.STANDARD
        )
    }

    /**
     * Page card: a 16:9 image with the page placeholder and typology-based tag colours. It is
     * disabled when permissions are missing and has no more-options check.
     */
    private fun createPageCard(
        contentDto: PageDto,
        trackingSourceType: String?
    ): ItemUiState {
        return ItemUiState.CardTwoItemUiState(
            id = contentDto.contentId,
            title = contentDto.title,
            imageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.AR16x9),
            imageDimensionRatio = DimensionRatio.RATIO_16_9,
            imageHeight = R.dimen.card_two_image_height,
            placeholderResource = R.drawable.placeholder_page,
            tag = contentDto.displayableTag ?: "",
            tagBackgroundColorRes = backgroundColorRes(contentDto.typology),
            tagTextColorRes = textColorRes(contentDto.typology),
            isEnabled = permissionService.isGranted(contentDto.permissionGroups),
            typology = contentDto.typology,
            stepData = stepDataFactory.stepDataForContent(contentDto, trackingSourceType),
            expirationDate = contentDto.expirationDate ?: "",
            contentListType = ContentListTypeEnum.STANDARD,
            configuration = Configuration2(contentDto)
        )
    }

    /**
     * Custom page card: the label goes into the strapline and the description into the title, and
     * the image comes from mainImages rather than images. It stays enabled even without the needed
     * permissions; the missing permission is reported only through isRestricted. A source label is
     * added through getSourceLabel.
     */
    private fun createCustomPageCard(
        contentDto: CustomPageDto, trackingSourceType: String?
    ): ItemUiState {
        return ItemUiState.CardTwoItemUiState(
            id = contentDto.contentId,
            strapline = contentDto.label,
            title = contentDto.description,
            imageUrl = contentDto.mainImages.getRatioImageUrl(AspectRatioIdentifier.AR16x9),
            imageDimensionRatio = DimensionRatio.RATIO_16_9,
            imageHeight = R.dimen.card_two_image_height,
            placeholderResource = R.drawable.placeholder_story,
            sourceLabel = getSourceLabel(contentDto),
            sourcePlaceholderResource = R.drawable.placeholder_source,
            isEnabled = true,
            isRestricted = !permissionService.isGranted(contentDto.permissionGroups),
            tag = contentDto.displayableTag ?: "",
            tagBackgroundColorRes = backgroundColorRes(contentDto.typology),
            tagTextColorRes = textColorRes(contentDto.typology),
            typology = contentDto.typology,
            stepData = stepDataFactory.stepDataForContent(contentDto, trackingSourceType),
            isMoreOptionEnabled = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
            expirationDate = contentDto.expirationDate ?: "",
            contentListType = ContentListTypeEnum.STANDARD,
            configuration = Configuration2(contentDto)
        )
    }

    private fun createStoryCard(
        contentDto: StoryDto, trackingSourceType: String?
    ): ItemUiState {
        // Like the custom page card, a story is always enabled, and a failed permission check only
        // sets isRestricted. A null strapline or small headline becomes "" so the card never
        // receives null text.
        return ItemUiState.CardTwoItemUiState(
            id = contentDto.contentId,
            strapline = contentDto.strapline ?: "",
            title = contentDto.smallHeadline ?: "",
            detail = contentDto.lastUpdateDate?.let {
                // lastUpdateDate is converted with toLong before formatting, and the context
                // supplies the localised wording. A null date skips formatting and leaves the
                // detail "".
                DateTextUtils.formatRelativeDate(it.toLong(), context)
            } ?: "",
            imageUrl = contentDto.mainImages.getRatioImageUrl(AspectRatioIdentifier.AR4x3),
            imageDimensionRatio = DimensionRatio.RATIO_4_3,
            imageHeight = R.dimen.card_two_image_height,
            placeholderResource = R.drawable.placeholder_story,
            sourceLabel = getSourceLabel(contentDto),
            sourcePlaceholderResource = R.drawable.placeholder_source,
            isEnabled = true,
            isRestricted = !permissionService.isGranted(contentDto.permissionGroups),
            tag = contentDto.displayableTag ?: "",
            tagBackgroundColorRes = backgroundColorRes(contentDto.typology),
            tagTextColorRes = textColorRes(contentDto.typology),
            typology = contentDto.typology,
            stepData = stepDataFactory.stepDataForContent(contentDto, trackingSourceType),
            isMoreOptionEnabled = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
            expirationDate = contentDto.expirationDate ?: "",
            contentListType = ContentListTypeEnum.STANDARD,
            configuration = Configuration2(contentDto)
        )
    }

    /**
     * Feed card: the same compact layout as the channel card, but marked with isFeed = true and
     * given the feed placeholder.
     */
    private fun createFeedCard(
        contentDto: FeedDto,
        trackingSourceType: String?
    ): ItemUiState {
        return ItemUiState.CardSevenItemUiState(
            id = contentDto.contentId,
            title = contentDto.title,
            imageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
            placeholderResource = R.drawable.placeholder_feed,
            isFeed = true,
            isEnabled = permissionService.isGranted(contentDto.permissionGroups),
            stepData = stepDataFactory.stepDataForContent(contentDto),
            contentListType = ContentListTypeEnum.STANDARD
        )
    }

    /**
     * Constructs [ItemUiState.CardSeventeenItemUiState] for [VideoParentDto].
     */
    private fun createVideoParentMosaicCard(
        contentDto: VideoParentDto,
        images: List<RatioImageDto>?
    ): ItemUiState {
        // The mosaic card crops the chosen images to 2:3; a null list gives "" so the placeholder
        // shows. Tag colours are fixed video colours instead of coming from typology. It always
        // sets withSourceMask and the MOSAIC list type, and takes its source image from
        // getSourceImageUrl with both configuration values.
        return ItemUiState.CardSeventeenItemUiState(
            id = contentDto.contentId,
            imageUrl = images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) } ?: "",
            placeholderResource = R.drawable.placeholder_2x3,
            sourceImage = getSourceImageUrl(contentDto, languageCodes, defaultLanguage),
            tag = contentDto.displayableTag ?: "",
            tagColor = R.color.by_content_video_background_color,
            textColor = R.color.by_content_video_text_color,
            isEnabled = permissionService.isGranted(contentDto.permissionGroups),
            withSourceMask = true,
            stepData = stepDataFactory.stepDataForContent(contentDto),
            contentListType = ContentListTypeEnum.MOSAIC
        )
    }

    /**
     * Constructs [ItemUiState.CardTwoItemUiState] for [VideoParentDto].
     */
    private fun createVideoParentCard(
        contentDto: VideoParentDto, images: List<RatioImageDto>?,
        trackingSourceType: String?
    ) = ItemUiState.CardTwoItemUiState(
        id = contentDto.contentId,
        title = contentDto.title,
        imageUrl = images.getRatioImageUrl(AspectRatioIdentifier.AR16x9),
        imageDimensionRatio = DimensionRatio.RATIO_16_9,
        imageHeight = R.dimen.card_two_image_height,
        placeholderResource = R.drawable.placeholder_video,
        tag = contentDto.displayableTag ?: "",
        tagBackgroundColorRes = backgroundColorRes(contentDto.typology),
        tagTextColorRes = textColorRes(contentDto.typology),
        isEnabled = permissionService.isGranted(contentDto.permissionGroups),
        typology = contentDto.typology,
        stepData = stepDataFactory.stepDataForContent(contentDto, trackingSourceType),
        isMoreOptionEnabled = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
        progress = contentDto.progress?.toInt() ?: 0,
        expirationDate = contentDto.expirationDate ?: "",
        contentListType = ContentListTypeEnum.STANDARD,
        configuration = Configuration2(contentDto)
    )

    /**
     * Constructs [ItemUiState.CardTwoItemUiState] for [VideoDto].
     */
    private fun createVideoCard(contentDto: VideoDto, trackingSourceType: String?) =
        ItemUiState.CardTwoItemUiState(
            id = contentDto.contentId,
            title = contentDto.getDisplayTitle(context),
            subTitle = contentDto.secondaryLabel,
            imageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.AR16x9),
            imageDimensionRatio = DimensionRatio.RATIO_16_9,
            imageHeight = R.dimen.card_two_image_height,
            placeholderResource = R.drawable.placeholder_video,
            tag = contentDto.displayableTag ?: "",
            tagBackgroundColorRes = backgroundColorRes(contentDto.typology),
            tagTextColorRes = textColorRes(contentDto.typology),
            isEnabled = permissionService.isGranted(contentDto.permissionGroups),
            referenceId = contentDto.referenceId,
            isMoreOptionEnabled = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
            isDownloadEnabled = authenticationService.isSessionValid() && contentDto.offlineEnabled
                    && featureFlagService.isFeatureEnabled(
                DownloadMenuFeature(contentDto.typology)
            ),
            progress = contentDto.progress?.toInt() ?: 0,
            typology = contentDto.typology,
            stepData = stepDataFactory.stepDataForContent(contentDto, trackingSourceType),
            expirationDate = contentDto.expirationDate ?: "",
            contentListType = ContentListTypeEnum.STANDARD,
            configuration = Configuration2(contentDto)
        )

    /**
     * Stream card for VideoStreamDto: 16:9 image, video placeholder and typology tag colours. It
     * leaves subtitle, progress, referenceId and the download and more-options flags at their
     * defaults.
     */
    private fun createVideoStreamCard(
        contentDto: VideoStreamDto, trackingSourceType: String?
    ) = ItemUiState.CardTwoItemUiState(
        id = contentDto.contentId,
        title = contentDto.title,
        imageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.AR16x9),
        imageDimensionRatio = DimensionRatio.RATIO_16_9,
        imageHeight = R.dimen.card_two_image_height,
        placeholderResource = R.drawable.placeholder_video,
        tag = contentDto.displayableTag ?: "",
        tagBackgroundColorRes = backgroundColorRes(contentDto.typology),
        tagTextColorRes = textColorRes(contentDto.typology),
        isEnabled = permissionService.isGranted(contentDto.permissionGroups),
        typology = contentDto.typology,
        stepData = stepDataFactory.stepDataForContent(contentDto, trackingSourceType),
        expirationDate = contentDto.expirationDate ?: "",
        contentListType = ContentListTypeEnum.STANDARD,
        configuration = Configuration2(contentDto)
    )

    /**
     * External link card: the label is the title, the description is the subtitle, and the image
     * is cropped to 16:9 with the external-link placeholder. It is disabled when permissions are
     * missing.
     */
    private fun createExternalCard(
        contentDto: ExternalLinkPresentationDto, trackingSourceType: String?
    ) = ItemUiState.CardTwoItemUiState(
        id = contentDto.contentId,
        title = contentDto.label,
        subTitle = contentDto.description,
        imageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.AR16x9),
        imageDimensionRatio = DimensionRatio.RATIO_16_9,
        imageHeight = R.dimen.card_two_image_height,
        placeholderResource = R.drawable.placeholder_external_link,
        tag = contentDto.displayableTag ?: "",
        tagBackgroundColorRes = backgroundColorRes(contentDto.typology),
        tagTextColorRes = textColorRes(contentDto.typology),
        isEnabled = permissionService.isGranted(contentDto.permissionGroups),
        typology = contentDto.typology,
        stepData = stepDataFactory.stepDataForContent(contentDto, trackingSourceType),
        expirationDate = contentDto.expirationDate ?: "",
        contentListType = ContentListTypeEnum.STANDARD,
        configuration = Configuration2(contentDto)
    )

    /**
     * Poster card (CardTenItemUiState): the restricted, hidden, publish-date and streaming values
     * come from helper functions given the item and services. A null cta gives an empty button
     * text. Navigation targets linkedContentDto when one exists; otherwise a default
     * ExternalStepData is used. Tag colours are the fixed default colours.
     */
    private fun createPosterCard(contentDto: PosterDto) = ItemUiState.CardTenItemUiState(
        id = contentDto.contentId,
        title = contentDto.title,
        subTitle = contentDto.subTitle ?: "",
        publishDate = formatLastUpdate(contentDto, context),
        btText = contentDto.cta ?: "",
        imageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.AR16x9),
        placeholderResource = R.drawable.placeholder_poster,
        isRestricted = isPermittedContent(contentDto, permissionService),
        isHidden = isPosterHidden(contentDto, permissionService, featureFlagService),
        postStreaming = isMediaStream(contentDto),
        tag = contentDto.displayableTag ?: "",
        tagColor = R.color.by_content_default_background_color,
        textColor = R.color.by_content_default_text_color,
        stepData = contentDto.linkedContentDto?.let { stepDataFactory.stepDataForContent(it) }
            ?: ExternalStepData(),
        contentListType = ContentListTypeEnum.STANDARD
    )

    /**
     * Returns the publication source, or an empty string when the style for that source
     * says it shouldn't be displayed on card two.
     */
    fun getSourceLabel(contentDto: ContentDto): String {
        // The style is looked up by extraData's pageSource (null when extraData is null) and the
        // item's source. takeIf keeps the visibility flag only when it is true, so a missing style
        // or a null or false flag all end in "". When the flag is true, the returned text is
        // whatever getSourceImageUrl gives for the item with the two configuration values.
        return contentStyleService.getStyle(contentDto.extraData?.pageSource, contentDto.source)
            ?.isCard2SourceVisible.takeIf { it ?: false }
            ?.let { getSourceImageUrl(contentDto, languageCodes, defaultLanguage) } ?: ""
    }

}
