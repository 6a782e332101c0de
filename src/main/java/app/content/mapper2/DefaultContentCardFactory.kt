/*
 * Turns one entry of a content list into the UiState of a card. createListCard takes the first DTO
 * of the list's data. At position 0 of a list with a sticky card it builds a sticky card;
 * otherwise it hands off to buildContentCard, which picks a card by the DTO's runtime type.
 * Reference DTOs are routed by typology through toReferenceCard, and custom-page references
 * through toCustomPageCard. Stories, custom pages and video streams are built by injected
 * factories; the other cards are built here from permission checks, feature flags, StepDataFactory
 * step data and three values read from AppConfigProvider at construction.
 */
package app.content.mapper2

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.config2.AppConfigProvider
import app.content.model.AdDto
import app.content.model.getRatioImageUrl
import app.feature.MoreMenuFeature
import app.featureflags.FeatureChecker
import app.navigation.ExternalStepData
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import app.player5.getDisplayTitle
import app.time.formatMillisCompact
import app.ui.mapper.CustomPageItemFactory
import app.ui.mapper.ReferenceItemFactory
import app.ui.mapper.StoryItemFactory
import app.ui.mapper.VideoStreamItemFactory
import app.uistate.ContentUiState
import app.uistate.UiState
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.BookDto
import com.sydarix.qub.common.media.dto.ChannelDto
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.PosterDto
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.ui.ContentListUI
import com.sydarix.qub.toolbox.formatGmtDate
import com.videotron.clubillico.R
import custompage.CustomIdChecker

/**
 * isTablet and the notification manager are fixed for the instance's lifetime. configService has
 * no val, so it is only read in the three field initializers below and is not kept. Because of
 * this, a later change to the app config does not reach an existing factory.
 */
internal class DefaultContentCardFactory(
    private val notificationsManagerCompat: NotificationManagerCompat,
    private val isTablet: Boolean,
    private val context: Context,
    configService: AppConfigProvider,

    private val permissionService: PermissionChecker,
    private val featureFlagService: FeatureChecker,
    private val standaloneStoryItemUiStateBuilder: StoryItemFactory,
    private val standaloneRefStoryItemUiStateBuilder: ReferenceItemFactory,
    private val standaloneCustomPageItemUiStateBuilder: CustomPageItemFactory,
    private val standaloneVideoStreamItemUiStateBuilder: VideoStreamItemFactory,
    private val stepDataFactory: StepDataFactory
) : ListCardFactory {

    /**
     * Holds configService.logoConfig.baseUrl as read at construction. It is passed as the last
     * argument of every getSourceImageUrl call, in the audio, page, video, video-parent and
     * external-link branches.
     */
    private val configKey: String = configService.logoConfig.baseUrl
    /**
     * Holds configService.appConfig.hideSources as read at construction. It is passed alongside
     * configKey to getSourceImageUrl.
     */
    private val enabledFeatures: List<String> = configService.appConfig.hideSources
    /**
     * Holds configService.appConfig.allowSourceRedirection as read at construction. It is passed
     * to stepDataForSource for the seasonAnalytics of every CardSixItemUiState built here.
     */
    private val configFlag: Boolean = configService.appConfig.allowSourceRedirection

    // region PUBLIC API

    /**
     * Creation des cartes dans la listes actuelles pour chaque media.
     *
     * Creer une UiState a partir de [ContentDto].
     */
    override fun createListCard(
        contentListUi: ContentListUI,
        position: Int,
        resolutionTimestamp: Long,
        hasStickyCard: Boolean
    ): UiState = with(contentListUi) {
        // Only the first DTO of the list is turned into a card. first() throws
        // NoSuchElementException when data.contents is empty, so callers must pass a list holding
        // at least one content.
        val contentDto = data.contents.first()
        // Both conditions are needed for the sticky branch. With hasStickyCard true, position 0
        // gives a sticky card while position 1 falls through to buildContentCard. With
        // hasStickyCard false, even position 0 gets a regular card.
        if (position == 0 && hasStickyCard) {
            // A reference gets the reference sticky variant. That variant carries only the id,
            // extraData and list type, and it ignores the reference's typology.
            if (contentDto is ReferenceDto) {
                UiState.RefCardStickyItemUiState(
                    contentId = contentDto.contentId,
                    isTablet = isTablet,
                    extraData = contentDto.extraData,
                    contentListType = data.contentListType
                )
            } else {
                // Every non-reference type reaches this sticky card, including ads, channels and
                // feeds; for those three, getStickyTitle yields an empty title. The image is
                // always the 16:9 rendition, and it is empty when images is null.
                contentDto.run {
                    UiState.CardStickyItemUiState(
                        contentId = contentId,
                        title = getStickyTitle(),
                        imageUrl = images?.getRatioImageUrl(
                            AspectRatioIdentifier.AR16x9
                        )
                            .orEmpty(),
                        errorImageId = R.drawable.placeholder_article,
                        foregroundPlayButton = R.color.card_sticky_play_button_background_color,
                        tintPlayButton = R.color.card_sticky_play_button_color,
                        isTablet = isTablet,
                        isParent = true,
                        isArticleClickable = true,
                        isAccessible = isAccessible(),
                        isRefStoryEnabled = isRefStoryEnabled(),
                        stepData = stepDataFactory.stepDataForContent(this),
                        contentListType = data.contentListType,
                        contentForAnalytic = ContentUiState.Configuration2(this),
                        resolutionTimestamp = resolutionTimestamp
                    )
                }
            }
        } else {
            // The non-sticky path. It runs with contentListUi as receiver, which is how
            // buildContentCard reaches data and isFullScreenCard.
            buildContentCard(position, contentDto, resolutionTimestamp)
        }
    }

    // endregion

    private fun toReferenceCard(
        contentDto: ReferenceDto,
        contentListType: ContentListTypeEnum,
        isFullScreenCard: Boolean
    ) = when (contentDto.typology) {
        // These eight typologies all share the same reference card variant, which holds only the
        // id, list type and extraData. The direct branches in buildContentCard also use the "Six"
        // card for video, page, feed, external link and channel DTOs.
        TypologyEnum.VIDEO,
        TypologyEnum.VIDEO_PARENT,
        TypologyEnum.VIDEO_SHOW,
        TypologyEnum.VIDEO_STREAM,
        TypologyEnum.PAGE,
        TypologyEnum.FEED,
        TypologyEnum.EXTERNAL_LINK,
        TypologyEnum.CHANNEL -> {
            // No title, image or permission data is resolved here. The card is built only from the
            // reference's own fields.
            UiState.RefCardSixItemUiState(
                contentId = contentDto.contentId,
                contentListType = contentListType,
                extraData = contentDto.extraData
            )
        }
        // Story references are the only branch that forwards isFullScreenCard. The whole build is
        // delegated to ReferenceItemFactory.
        TypologyEnum.STORY -> standaloneRefStoryItemUiStateBuilder.buildReferenceItemUiState(
            contentDto,
            contentListType,
            isFullScreenCard,
            contentDto.extraData
        )
        // Custom pages may be dropped instead of shown, depending on the notification state; see
        // toCustomPageCard.
        TypologyEnum.CUSTOM_PAGE -> toCustomPageCard(contentDto, contentListType)
        // Book variants map to the "Sixteen" variant, matching BookDto's direct card.
        TypologyEnum.BOOK_VARIANT -> UiState.RefCardSixteenItemUiState(
            contentId = contentDto.contentId,
            extraData = contentDto.extraData,
            contentListType = contentListType
        )
        // Posters map to the "Ten" variant, matching PosterDto's standalone card.
        TypologyEnum.POSTER -> UiState.RefCardTenItemUiState(
            contentId = contentDto.contentId,
            extraData = contentDto.extraData,
            contentListType = contentListType
        )
        // All three audio typologies share the "Twelve" variant, as AudioDto, AudioShowDto and
        // AudioStreamDto do in buildContentCard.
        TypologyEnum.AUDIO,
        TypologyEnum.AUDIO_SHOW,
        TypologyEnum.AUDIO_STREAM -> {
            UiState.RefCardTwelveItemUiState(
                contentId = contentDto.contentId,
                extraData = contentDto.extraData,
                contentListType = contentListType
            )
        }
        else -> UiState.EmptyStandaloneItemUiState
    }

    /**
     * Chooses between an empty item and a custom-page reference card. The card is dropped only
     * when CustomIdChecker.isMobileNotifications accepts the secondaryId and
     * NotificationManagerCompat reports notifications enabled for the app. If either check fails,
     * the card is built. The notification state is read on every call, so rebuilding the list
     * reflects a change made in system settings.
     */
    private fun toCustomPageCard(
        contentDto: ReferenceDto,
        contentListType: ContentListTypeEnum
    ) = if (CustomIdChecker.isMobileNotifications(
                contentDto.secondaryId
            )
            &&
            notificationsManagerCompat.areNotificationsEnabled()
        ) {
        // The empty item stands in this list position in place of a card.
        UiState.EmptyStandaloneItemUiState
    } else {
        // This branch is reached for any other custom page, or for the notifications page while
        // notifications are off.
        UiState.RefCustomPageItemUiState(
            contentId = contentDto.contentId,
            extraData = contentDto.extraData,
            contentListType = contentListType
        )
    }

    /**
     * Construit une carte a partir d'un [ContentDto].
     */
    @Suppress("LongMethod")
    private fun ContentListUI.buildContentCard(
        position: Int,
        contentDto: ContentDto,
        resolutionTimestamp: Long
    ): UiState {

        // In Kotlin's when, the first matching is-branch wins. If a DTO type matched two branches,
        // only the earlier one would build its card. Types with no branch, including a plain
        // ContentDto, become EmptyStandaloneItemUiState.
        val standAloneContent = when (contentDto) {
            is AdDto -> contentDto.run {
                // The ad sizes come from the DTO's own tablet or mobile list, chosen by the
                // factory's isTablet. A null adContext is sent as an empty string. The unit path
                // comes from buildAdUrl for this ad.
                UiState.AdItemUiState(
                    contentId = contentId,
                    adContext = adContext.orEmpty(),
                    adUnitPath = buildAdUrl(this),
                    adSizes = (if (isTablet) tabletSizes else mobileSizes),
                    contentListType = data.contentListType
                )
            }
            is BookDto -> contentDto.run {
                // Books use the ORIGINAL image ratio and show the author string. A null author or
                // price becomes an empty string. No permission check is made for this card.
                UiState.CardSixteenItemUiState(
                    contentId = contentId,
                    title = title,
                    authorsCsv = author.orEmpty(),
                    price = price.orEmpty(),
                    imageUrl = images?.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                        .orEmpty(),
                    errorImageId = R.drawable.placeholder_book,
                    alphaWhenDisabled = R.color.card_background,
                    stepData = stepDataFactory.stepDataForContent(this),
                    contentListType = data.contentListType,
                    resolutionTimestamp = resolutionTimestamp
                )
            }
            is CustomPageDto -> {
                // Custom page DTOs, unlike custom page references, are not checked against the
                // notification state. Building them is fully delegated.
                standaloneCustomPageItemUiStateBuilder.buildCustomPageItemUiState(
                    contentDto,
                    resolutionTimestamp = resolutionTimestamp
                )
            }
            is AudioDto -> contentDto.run {
                // Among the three audio cards, this one alone fills "by", using showName. It
                // resizes the image and sets play-button colors. isImagePrimary is true only when
                // permissionService grants the DTO's permissionGroups.
                UiState.CardTwelveItemUiState(
                    contentId = contentId,
                    title = title,
                    by = showName,
                    subtitle = "",
                    imageUrl = images?.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                        .orEmpty(),
                    errorImageId = R.drawable.placeholder_podcast,
                    isImagePrimary = permissionService.isGranted(permissionGroups),
                    shouldResizeImage = true,
                    foregroundPlayButton = R.color.card_twelve_radio_play_button_color,
                    tintPlayButton = R.color.card_radio_play_button_icon_color,
                    isImageSecondary = false,
                    logoIconLabel = displayableTag.orEmpty(),
                    backgroundLogoIcon = R.color.card_twelve_radio_displayable_background_color,
                    foregroundLogoIcon = R.color.by_content_radio_text_color,
                    imageLogoUrl = getSourceImageUrl(
                        contentDto, enabledFeatures, configKey
                    ),
                    alphaWhenDisabled = R.color.card_radio_background,
                    stepData = stepDataFactory.stepDataForContent(this),
                    contentListType = data.contentListType,
                    contentForAnalytic = ContentUiState.Configuration2(this),
                    resolutionTimestamp = resolutionTimestamp,
                    titleMaxLines = 3
                )
            }
            is AudioShowDto -> contentDto.run {
                // A show card uses label as title. It sets no resize, and both play-button colors
                // are -1. It keeps the Configuration2 analytics of AudioDto.
                UiState.CardTwelveItemUiState(
                    contentId = contentId,
                    title = label,
                    by = "",
                    subtitle = "",
                    imageUrl = images?.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                        .orEmpty(),
                    errorImageId = R.drawable.placeholder_podcast,
                    isImagePrimary = permissionService.isGranted(permissionGroups),
                    shouldResizeImage = false,
                    foregroundPlayButton = -1,
                    tintPlayButton = -1,
                    isImageSecondary = false,
                    logoIconLabel = displayableTag.orEmpty(),
                    backgroundLogoIcon = R.color.card_twelve_radio_displayable_background_color,
                    foregroundLogoIcon = R.color.by_content_radio_text_color,
                    imageLogoUrl = getSourceImageUrl(
                        contentDto, enabledFeatures, configKey
                    ),
                    alphaWhenDisabled = R.color.card_radio_background,
                    stepData = stepDataFactory.stepDataForContent(this),
                    contentListType = data.contentListType,
                    contentForAnalytic = ContentUiState.Configuration2(this),
                    resolutionTimestamp = resolutionTimestamp,
                    titleMaxLines = 3
                )
            }
            is AudioStreamDto -> contentDto.run {
                // A stream differs from AudioDto in four ways: it uses label, marks the image
                // secondary, takes the play-button color as its tag background, and sends
                // ContentUiState.Empty to analytics.
                UiState.CardTwelveItemUiState(
                    contentId = contentId,
                    title = label,
                    by = "",
                    subtitle = "",
                    imageUrl = images?.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                        .orEmpty(),
                    errorImageId = R.drawable.placeholder_podcast,
                    isImagePrimary = permissionService.isGranted(permissionGroups),
                    shouldResizeImage = true,
                    foregroundPlayButton = R.color.card_twelve_radio_play_button_color,
                    tintPlayButton = R.color.card_radio_play_button_icon_color,
                    isImageSecondary = true,
                    logoIconLabel = displayableTag.orEmpty(),
                    backgroundLogoIcon = R.color.card_twelve_radio_play_button_color,
                    foregroundLogoIcon = R.color.by_content_radio_text_color,
                    imageLogoUrl = getSourceImageUrl(
                        contentDto, enabledFeatures, configKey
                    ),
                    alphaWhenDisabled = R.color.card_radio_background,
                    stepData = stepDataFactory.stepDataForContent(this),
                    contentListType = data.contentListType,
                    contentForAnalytic = ContentUiState.Empty,
                    resolutionTimestamp = resolutionTimestamp,
                    titleMaxLines = 3
                )
            }
            is StoryDto -> {
                // The receiver ContentListUI and the position are passed along, so the story
                // factory can vary the card by list and by index.
                standaloneStoryItemUiStateBuilder.buildStoryItemUiState(
                    this,
                    position,
                    contentDto,
                    resolutionTimestamp
                )
            }
            is ChannelDto -> contentDto.run {
                // Channels build a text-free card. The same ORIGINAL image URL fills both the
                // media and the logo slots. Every -1 id and empty string marks an unused slot. The
                // -40 logo offset is the only logo offset other than -1 in this class.
                UiState.CardSixItemUiState(
                    contentId = contentId,
                    title = "",
                    secondaryLabel = "",
                    tertiaryLabel = "",
                    logoTextBase64 = "",
                    titleId = -1,
                    secondaryLabelId = -1,
                    tertiaryLabelId = -1,
                    durationTextRes = -1,
                    isLogoImagePrimary = true,
                    isMediaImagePrimary = true,
                    imageUrl = images?.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                        .orEmpty(),
                    logoImageUrl = images?.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                        .orEmpty(),
                    errorImageId = R.drawable.placeholder_channel,
                    logoOffset = -40,
                    alphaWhenDisabled = R.color.card_background,
                    isMediaAndLogoParent = true,
                    isTertiaryLabelVisible = false,
                    isMediaAndLogoVisible = false,
                    logoIconLabel = displayableTag.orEmpty(),
                    backgroundLogoIcon = R.color.by_content_video_background_color,
                    foregroundLogoIcon = R.color.by_content_video_text_color,
                    isAccessible = permissionService.isGranted(permissionGroups),
                    isMediaAndLogoPlaceholderVisible = false,
                    isIconStatusVisible = true,
                    isPlayButtonVisible = false,
                    foregroundPlayButton = -1,
                    tintPlayButton = -1,
                    cta = "",
                    imageLogoUrl = "",
                    ctaUrl = "",
                    complementaryAnalytics = ExternalStepData(),
                    seasonAnalytics = stepDataFactory.stepDataForSource(sourceReference, configFlag),
                    contentAnalytics = stepDataFactory.stepDataForContent(this),
                    contentListType = data.contentListType,
                    contentForAnalytic = ContentUiState.Configuration2(this),
                    isLoading = false,
                    resolutionTimestamp = resolutionTimestamp,
                    titleMaxLines = 0
                )
            }
            is ExternalLinkPresentationDto -> contentDto.run {
                // hasImage switches the layout. With images, the description and its color are
                // hidden and the source logo is fetched. Without images, the description is shown
                // as the secondary label and imageLogoUrl stays empty. Media and logo are visible
                // only when url is not blank.
                val hasImage = images != null
                UiState.CardSixItemUiState(
                    contentId = contentId,
                    title = label,
                    secondaryLabel = if (!hasImage) description else "",
                    tertiaryLabel = "",
                    logoTextBase64 = "",
                    titleId = R.color.card_six_primary_text_color,
                    secondaryLabelId = if (!hasImage) R.color.card_story_secondary_text_color else -1,
                    tertiaryLabelId = -1,
                    durationTextRes = -1,
                    isLogoImagePrimary = false,
                    isMediaImagePrimary = true,
                    imageUrl = images?.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                        .orEmpty(),
                    logoImageUrl = "",
                    errorImageId = R.drawable.placeholder_external_link,
                    logoOffset = -1,
                    alphaWhenDisabled = R.color.card_background,
                    isMediaAndLogoParent = false,
                    isTertiaryLabelVisible = false,
                    isMediaAndLogoVisible = !url.isBlank(),
                    logoIconLabel = displayableTag.orEmpty(),
                    backgroundLogoIcon = R.color.by_content_default_background_color,
                    foregroundLogoIcon = R.color.by_content_default_text_color,
                    isAccessible = permissionService.isGranted(permissionGroups),
                    isMediaAndLogoPlaceholderVisible = false,
                    isIconStatusVisible = false,
                    isPlayButtonVisible = false,
                    foregroundPlayButton = -1,
                    tintPlayButton = -1,
                    cta = "",
                    imageLogoUrl = if (images != null) getSourceImageUrl(
                        contentDto, enabledFeatures, configKey
                    ) else "",
                    ctaUrl = "",
                    complementaryAnalytics = ExternalStepData(),
                    seasonAnalytics = stepDataFactory.stepDataForSource(sourceReference, configFlag),
                    contentAnalytics = stepDataFactory.stepDataForContent(this),
                    contentListType = data.contentListType,
                    contentForAnalytic = ContentUiState.Empty,
                    isLoading = false,
                    resolutionTimestamp = resolutionTimestamp,
                    titleMaxLines = 0
                )
            }
            is FeedDto -> contentDto
                .run {
                    // Mirrors the channel card, except for the feed placeholder and a logo offset
                    // of -1. The same ORIGINAL image URL fills both image fields.
                    UiState.CardSixItemUiState(
                        contentId = contentId,
                        title = "",
                        secondaryLabel = "",
                        tertiaryLabel = "",
                        logoTextBase64 = "",
                        titleId = -1,
                        secondaryLabelId = -1,
                        tertiaryLabelId = -1,
                        durationTextRes = -1,
                        isLogoImagePrimary = true,
                        isMediaImagePrimary = true,
                        imageUrl = images?.getRatioImageUrl(
                            AspectRatioIdentifier.ORIGINAL
                        )
                            .orEmpty(),
                        logoImageUrl = images?.getRatioImageUrl(
                            AspectRatioIdentifier.ORIGINAL
                        )
                            .orEmpty(),
                        errorImageId = R.drawable.placeholder_feed,
                        logoOffset = -1,
                        alphaWhenDisabled = R.color.card_background,
                        isMediaAndLogoParent = true,
                        isTertiaryLabelVisible = false,
                        isMediaAndLogoVisible = false,
                        logoIconLabel = displayableTag.orEmpty(),
                        backgroundLogoIcon = R.color.by_content_default_background_color,
                        foregroundLogoIcon = R.color.by_content_default_text_color,
                        isAccessible = permissionService.isGranted(permissionGroups),
                        isMediaAndLogoPlaceholderVisible = false,
                        isIconStatusVisible = true,
                        isPlayButtonVisible = false,
                        foregroundPlayButton = -1,
                        tintPlayButton = -1,
                        cta = "",
                        imageLogoUrl = "",
                        ctaUrl = "",
                        complementaryAnalytics = ExternalStepData(),
                        seasonAnalytics = stepDataFactory.stepDataForSource(sourceReference, configFlag),
                        contentAnalytics = stepDataFactory.stepDataForContent(this),
                        contentListType = data.contentListType,
                        contentForAnalytic = ContentUiState.Configuration2(this),
                        isLoading = false,
                        resolutionTimestamp = resolutionTimestamp,
                        titleMaxLines = 0
                    )
                }
            is PageDto -> contentDto.run {
                // Pages show their title with no secondary labels. They are the only Six card here
                // with isMediaImagePrimary false whose analytics content is ContentUiState.Empty.
                UiState.CardSixItemUiState(
                    contentId = contentId,
                    title = title,
                    secondaryLabel = "",
                    tertiaryLabel = "",
                    logoTextBase64 = "",
                    titleId = R.color.card_six_primary_text_color,
                    secondaryLabelId = -1,
                    tertiaryLabelId = -1,
                    durationTextRes = -1,
                    isLogoImagePrimary = false,
                    isMediaImagePrimary = false,
                    imageUrl = images?.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                        .orEmpty(),
                    logoImageUrl = "",
                    errorImageId = R.drawable.placeholder_page,
                    logoOffset = -1,
                    alphaWhenDisabled = R.color.card_background,
                    isMediaAndLogoParent = false,
                    isTertiaryLabelVisible = false,
                    isMediaAndLogoVisible = false,
                    logoIconLabel = displayableTag.orEmpty(),
                    backgroundLogoIcon = R.color.by_content_default_background_color,
                    foregroundLogoIcon = R.color.by_content_default_text_color,
                    isAccessible = permissionService.isGranted(permissionGroups),
                    isMediaAndLogoPlaceholderVisible = false,
                    isIconStatusVisible = false,
                    isPlayButtonVisible = false,
                    foregroundPlayButton = -1,
                    tintPlayButton = -1,
                    cta = "",
                    imageLogoUrl = getSourceImageUrl(
                        contentDto, enabledFeatures, configKey
                    ),
                    ctaUrl = "",
                    complementaryAnalytics = ExternalStepData(),
                    contentAnalytics = stepDataFactory.stepDataForContent(this),
                    seasonAnalytics = stepDataFactory.stepDataForSource(sourceReference, configFlag),
                    contentListType = data.contentListType,
                    contentForAnalytic = ContentUiState.Empty,
                    isLoading = false,
                    resolutionTimestamp = resolutionTimestamp,
                    titleMaxLines = 0
                )
            }
            is VideoDto -> contentDto.run {
                // Among the Six cards, only plain videos make the play button visible. The title
                // comes from getDisplayTitle with the Android context. The tertiary label is
                // durationMillis run through formatMillisCompact.
                UiState.CardSixItemUiState(
                    contentId = contentId,
                    title = getDisplayTitle(context),
                    secondaryLabel = contentDto.secondaryLabel,
                    tertiaryLabel = formatMillisCompact(durationMillis),
                    logoTextBase64 = "",
                    titleId = R.color.card_tv_primary_text_color,
                    secondaryLabelId = R.color.card_tv_secondary_text_color,
                    tertiaryLabelId = R.color.card_tv_tertiary_text_color,
                    durationTextRes = -1,
                    isLogoImagePrimary = false,
                    isMediaImagePrimary = false,
                    imageUrl = images?.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                        .orEmpty(),
                    logoImageUrl = "",
                    errorImageId = R.drawable.placeholder_video,
                    logoOffset = -1,
                    alphaWhenDisabled = R.color.card_six_background,
                    isMediaAndLogoParent = false,
                    isTertiaryLabelVisible = false,
                    isMediaAndLogoVisible = false,
                    logoIconLabel = displayableTag.orEmpty(),
                    backgroundLogoIcon = R.color.by_content_video_background_color,
                    foregroundLogoIcon = R.color.by_content_video_text_color,
                    isAccessible = permissionService.isGranted(permissionGroups),
                    isMediaAndLogoPlaceholderVisible = false,
                    isIconStatusVisible = true,
                    isPlayButtonVisible = true,
                    foregroundPlayButton = R.color.card_six_play_button_background_color,
                    tintPlayButton = R.color.card_six_play_button_icon_color,
                    cta = "",
                    imageLogoUrl = getSourceImageUrl(
                        contentDto, enabledFeatures, configKey
                    ),
                    ctaUrl = "",
                    complementaryAnalytics = ExternalStepData(),
                    seasonAnalytics = stepDataFactory.stepDataForSource(sourceReference, configFlag),
                    contentAnalytics = stepDataFactory.stepDataForContent(this),
                    contentListType = data.contentListType,
                    contentForAnalytic = ContentUiState.Configuration2(this),
                    isLoading = false,
                    resolutionTimestamp = resolutionTimestamp,
                    titleMaxLines = 0
                )
            }
            is VideoParentDto -> contentDto.run {
                // showCaseImage is preferred when it is neither null nor empty; otherwise the
                // regular images are used. If both are null, imageUrl ends up as an empty string
                // through orEmpty.
                val mediaImage = if (!(contentDto as VideoParentDto).showCaseImage.isNullOrEmpty())
                    (contentDto as VideoParentDto).showCaseImage else contentDto.images
                UiState.CardSixItemUiState(
                    contentId = contentId,
                    title = title,
                    secondaryLabel = "",
                    tertiaryLabel = "",
                    logoTextBase64 = "",
                    titleId = R.color.card_tv_primary_text_color,
                    secondaryLabelId = -1,
                    tertiaryLabelId = -1,
                    durationTextRes = -1,
                    isLogoImagePrimary = false,
                    isMediaImagePrimary = false,
                    imageUrl = mediaImage?.getRatioImageUrl(
                        AspectRatioIdentifier.ORIGINAL
                    )
                        .orEmpty(),
                    logoImageUrl = "",
                    errorImageId = R.drawable.placeholder_video,
                    logoOffset = -1,
                    alphaWhenDisabled = R.color.card_six_background,
                    isMediaAndLogoParent = false,
                    isTertiaryLabelVisible = false,
                    isMediaAndLogoVisible = false,
                    logoIconLabel = displayableTag.orEmpty(),
                    backgroundLogoIcon = R.color.by_content_video_background_color,
                    foregroundLogoIcon = R.color.by_content_video_text_color,
                    isAccessible = permissionService.isGranted(permissionGroups),
                    isMediaAndLogoPlaceholderVisible = false,
                    isIconStatusVisible = true,
                    isPlayButtonVisible = false,
                    foregroundPlayButton = -1,
                    tintPlayButton = -1,
                    cta = "",
                    imageLogoUrl = getSourceImageUrl(
                        contentDto, enabledFeatures, configKey
                    ),
                    ctaUrl = "",
                    complementaryAnalytics = ExternalStepData(),
                    seasonAnalytics = stepDataFactory.stepDataForSource(sourceReference, configFlag),
                    contentAnalytics = stepDataFactory.stepDataForContent(this),
                    contentListType = data.contentListType,
                    contentForAnalytic = ContentUiState.Configuration2(this),
                    isLoading = false,
                    resolutionTimestamp = resolutionTimestamp,
                    titleMaxLines = 0
                )
            }
            is VideoStreamDto -> {
                // Video streams are fully delegated, like stories and custom pages. Only the DTO
                // and the timestamp are passed.
                standaloneVideoStreamItemUiStateBuilder.buildVideoStreamItemUiState(
                    contentDto, resolutionTimestamp = resolutionTimestamp)
            }
            is PosterDto -> contentDto.run {
                // The poster's image state depends on isPermittedContent, and its standalone
                // access depends on isPosterHidden, both evaluated with the current permissions
                // and feature flags.
                UiState.CardTenStandaloneItemUiState(
                    contentId = contentId,
                    title = title,
                    subTitle = subTitle.orEmpty(),
                    callToAction = cta.orEmpty(),
                    imageUrl = images.getRatioImageUrl(
                        AspectRatioIdentifier.AR16x9
                    ),
                    errorImageId = R.drawable.placeholder_poster,
                    isImagePrimary = isPermittedContent(this, permissionService),
                    isStandaloneAccessible = isPosterHidden(this, permissionService, featureFlagService),
                    isMediaStream = isMediaStream(this),
                    stepData = linkedContentDto?.let {
                        // When the poster links to a content, step data is built for that linked
                        // content instead of the poster itself. A poster with no linked content
                        // gets an empty ExternalStepData.
                        stepDataFactory.stepDataForContent(it)
                    } ?: ExternalStepData(),
                    contentListType = data.contentListType,
                    resolutionTimestamp = resolutionTimestamp
                )
            }
            is RadioBlockDto -> contentDto.run {
                // This local shadows the DTO's contentId inside run, so the named argument below
                // picks it up. The uncut audio's id is used when uncutAudio exists, and the
                // block's own id is used otherwise.
                val contentId = uncutAudio?.contentId ?: contentId

                // The tertiary and meta titles come from uncutAudio and become empty strings
                // without it. A null progress becomes 0. isStandaloneAccessible is always false
                // here. The more menu follows the MoreMenuFeature flag for this typology.
                // Analytics use uncutAudio, falling back to ContentUiState.Empty.
                UiState.CardTwoStandaloneItemUiState(
                    contentId = contentId,
                    title = label,
                    secondaryTitle = "",
                    tertiaryTitle = uncutAudio?.label.orEmpty(),
                    metaTitle = uncutAudio?.showName.orEmpty(),
                    metaLeadingTitle = formatGmtDate(
                        gmtDate = date
                    ),
                    metaTrailingTitle = "",
                    by = "",
                    isPlayIconVisible = true,
                    defaultPlayIcon = -1,
                    defaultPlayIconSize = -1,
                    defaultPlayIconPlaceholder = R.string.listen_segments,
                    isImagePrimary = permissionService.isGranted(permissionGroups),
                    progress = progress?.toInt() ?: 0,
                    displayableTag = displayableTag.orEmpty(),
                    backgroundDisplayableTag = R.color.by_content_default_background_color,
                    foregroundDisplayableTag = R.color.by_content_default_text_color,
                    isStandaloneAccessible = false,
                    isMoreMenuAccessible = featureFlagService.isFeatureEnabled(
                        MoreMenuFeature(typology)
                    ),
                    stepData = stepDataFactory.stepDataForContent(this),
                    radioData = stepDataFactory.stepDataForRadio(this),
                    contentListType = data.contentListType,
                    contentForAnalytic = uncutAudio?.let { ContentUiState.Configuration2(it) }
                        ?: ContentUiState.Empty,
                    resolutionTimestamp = resolutionTimestamp
                )
            }
            is ReferenceDto -> toReferenceCard(
                contentDto,
                data.contentListType,
                isFullScreenCard
            )
            else -> UiState.EmptyStandaloneItemUiState
        }

        // Every branch above yields a UiState, so the when needs no null handling before it is
        // returned.
        return standAloneContent
    }

    /**
     * Builds the sticky card's title. Channels, feeds and ads get an empty title, and stories get
     * their headline. Audio shows, streams, external links and radio blocks get their label; every
     * other type gets title.
     */
    private fun ContentDto.getStickyTitle(): String {
        return when (this) {
            is ChannelDto, is FeedDto, is AdDto -> {
                ""
            }
            is StoryDto -> {
                // A story without a headline gets an empty title rather than falling back to
                // title.
                headline ?: ""
            }
            is AudioShowDto,
            is AudioStreamDto,
            is ExternalLinkPresentationDto,
            is RadioBlockDto -> {
                // These four types are the same ones whose regular cards also read label.
                label
            }
            else -> {
                // Plain AudioDto, books, pages, videos, video parents, posters and custom pages
                // all land here.
                title
            }
        }
    }

    /**
     * Stories are always accessible in the sticky card. Every other type depends on
     * permissionService granting its permissionGroups.
     */
    private fun ContentDto.isAccessible() = if (this is StoryDto) {
        true
    } else {
        permissionService.isGranted(permissionGroups)
    }

    /**
     * Only stories can turn this flag on, and they take isStoryHidden's result as is. Every other
     * type yields false.
     */
    private fun ContentDto.isRefStoryEnabled() = if (this is StoryDto) {
        isStoryHidden(this, permissionService, featureFlagService)
    } else false
}
