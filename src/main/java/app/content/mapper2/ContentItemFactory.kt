package app.content.mapper2

import android.content.Context
import app.config2.AppConfigProvider
import app.content.model.getRatioImageUrl
import app.feature.MoreMenuFeature
import app.featureflags.FeatureChecker
import androidx.annotation.Keep
import app.navigation.ExternalStepData
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import app.player5.getDisplayTitle
import app.time.formatMillisCompact
import app.uistate.ContentUiState
import app.uistate.ContentUiStateTag
import app.uistate.ItemUiState
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioSeasonDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.BookDto
import com.sydarix.qub.common.media.dto.ChannelDto
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.LinkPresentationDto
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.PosterDto
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.StorySubTypologyEnum
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoSeasonDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.sydarix.qub.toolbox.DateTextUtils
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode
import com.videotron.clubillico.R
import media.video.applyCurrentSchedule
import util.HashUtils

@Keep
abstract class ContentItemFactory(
    private val context: Context,
    configService: AppConfigProvider,
    private val permissionService: PermissionChecker,
    private val featureFlagService: FeatureChecker,
    private val stepDataFactory: StepDataFactory,
) {
    /**
     * Captured once at construction and passed to every getSourceImageUrl call, so all source images
     * built by one instance share this base URL.
     */
    val locale = configService.logoConfig.baseUrl
    /**
     * Passed to every getSourceImageUrl call. Branches that hard-code tagLabel = "" (channel, feed,
     * external link in the card factories) never use it.
     */
    private val sectionTags: List<String> = configService.appConfig.hideSources
    /**
     * Copied from allowSourceRedirection as a plain Boolean, so a later config change does not
     * reach this instance. It is passed as the second argument of stepDataForSource in every
     * non-reference branch of createListItem and createCardItem. createStandardItem never calls
     * stepDataForSource, so this flag has no effect on standard items.
     */
    private val flagEnabled: Boolean = configService.appConfig.allowSourceRedirection

    /**
     * Builds the card used in list rows: one CardElevenItemUiState per supported DTO class, or
     * RefCardElevenItemUiState for a ReferenceDto. Every card branch fills two navigation
     * payloads, externalStepData from the DTO's sourceReference together with flagEnabled, and
     * contentStepData from the DTO itself (from the linked content for posters). This lets one
     * card point both to its source and to its content. resolutionTimestamp is only copied into
     * the states that receive it. The method never compares it or reads a clock, and it keeps no
     * state between calls.
     */
    fun createListItem(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        resolutionTimestamp: Long,
    ): ItemUiState {
        // Kotlin tries these `is` branches from top to bottom and the first match wins. If one DTO
        // class extends another class listed here, it gets the earlier branch, so reordering can
        // change which card is built. Any type not listed, such as LinkPresentationDto, the season
        // DTOs or TelneVexDto, falls through to EmptyCardItemUiState.
        return when (contentDto) {
            is AudioDto -> {
                // Audio episode card. The subtitle is the show name and the tertiary line is
                // formatMillisCompact of the duration, with a null duration formatted as 0L. The
                // image tries AR2x3 and then AR1x1: images holding only a 1x1 URL give that URL,
                // and a null images gives "". A null progress becomes 0, and any other value goes
                // through toInt(). Share visibility comes from the episode's own permissionGroups,
                // and the more menu from MoreMenuFeature built with its typology.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = contentDto.showName,
                    tertiaryText = formatMillisCompact(contentDto.duration ?: 0L),
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_podcast,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_radio_background_color,
                    durationTextColorRes = R.color.by_content_radio_text_color,
                    progress = contentDto.progress?.toInt() ?: 0,
                    progressTintColorRes = R.color.card_radio_play_button_icon_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = true,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = R.color.by_content_radio_background_color,
                    shareButtonContentDescriptionRes = R.color.card_radio_play_button_icon_color,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    disponibilityLabel = false,
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is AudioShowDto -> {
                // Audio show card. Unlike the episode card it has no subtitle or duration,
                // progress is fixed at 0 and loadingContent is false. The tint and the two
                // description slots get -1, the value this file passes wherever a card has no
                // resource to give. The image rule (2x3, then 1x1), the permission check, the
                // feature flag and the source tag lookup are the same as for the episode.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_podcast,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_radio_background_color,
                    durationTextColorRes = R.color.by_content_radio_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is AudioStreamDto -> {
                // Live audio stream card. It is the only audio list card with isDirectPlay = true.
                // It keeps the episode card's progress tint, description resources and
                // loadingContent = true, but progress is fixed at 0 because the stream carries no
                // position. Every text line except the label stays empty. The more menu still
                // follows the stream's typology flag here, unlike in createCardItem.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR1x1) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_podcast,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_radio_background_color,
                    durationTextColorRes = R.color.by_content_radio_text_color,
                    progress = 0,
                    progressTintColorRes = R.color.card_radio_play_button_icon_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = true,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = R.color.by_content_radio_background_color,
                    shareButtonContentDescriptionRes = R.color.card_radio_play_button_icon_color,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = true,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is ChannelDto -> {
                // Channel card. The title comes from title rather than label. The image is looked
                // up only as AR2x3 with no second ratio, so a channel with only 16x9 art gets "".
                // tagLabel is hard-coded to "", so getSourceImageUrl is not called for channels.
                // It shares the card_multi_book_image_margin start margin with the book card, and
                // it is the only list card that sets imageBoundsContentDescRes, to greyLight. The
                // video colour pair is used for its tag.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_channel,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = R.integer.card_multi_book_image_margin,
                    imageBoundsContentDescRes = R.color.greyLight,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_video_background_color,
                    durationTextColorRes = R.color.by_content_video_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = "",
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is ExternalLinkPresentationDto -> {
                // External link card. The subtitle is the link's description, and the image tries
                // AR2x3 and then AR16x9. It is the only list card with showChip = true. The more
                // menu is hidden and the configuration is ContentUiState.Empty whatever the
                // feature flags say, so no MoreMenuFeature check is made. Both navigation payloads
                // are still built, and the share button still depends on the link's
                // permissionGroups.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = contentDto.description,
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_external_link,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_default_background_color,
                    durationTextColorRes = R.color.by_content_default_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    secondaryVisible = false,
                    loadingContent = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = false,
                    tagLabel = "",
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = true,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Empty,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }

            is FeedDto -> {
                // Feed card. Like the channel card it takes title, looks up AR2x3 only and skips
                // the source tag by fixing tagLabel to "". Unlike the channel card it uses the
                // default colour pair, no start margin, no bounds colour and the feed placeholder.
                // The more menu follows MoreMenuFeature for the feed's typology, and the
                // configuration is built from the feed.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_feed,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_default_background_color,
                    durationTextColorRes = R.color.by_content_default_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = "",
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }

            is PageDto -> {
                // Page card. The image tries AR2x3 and then AR16x9: a page whose images hold only
                // a 16x9 URL gets that URL, and a null images gives "". The default colour pair is
                // used for the tag. The source tag comes from getSourceImageUrl with the shared
                // hidden-source list and base URL. The more menu and the configuration follow the
                // page itself.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_page,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_default_background_color,
                    durationTextColorRes = R.color.by_content_default_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is PosterDto -> {
                // Poster card. The title, the share check and contentStepData are all read from
                // linkedContentDto, while id, image, displayable tag, source tag and
                // externalStepData stay the poster's own. This split is why the share check and
                // contentStepData need a fallback that the other branches do not.
                // offerButtonVisible is whatever isPosterHidden returns given both services. The
                // more menu is always hidden and the configuration is ContentUiState.Empty. The
                // image tries AR2x3, then AR16x9.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.linkedContentDto?.title.orEmpty(),
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_poster,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_default_background_color,
                    durationTextColorRes = R.color.by_content_default_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = contentDto.linkedContentDto?.let { permissionService.isGranted(it.permissionGroups) } ?: true,
                    offerButtonVisible = isPosterHidden(contentDto, permissionService, featureFlagService),
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = false,
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = contentDto.linkedContentDto?.let { stepDataFactory.buildStepData(it) } ?: ExternalStepData(),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Empty,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is StoryDto -> {
                // Story card. The title is smallHeadline (or ""), the chip shows the strapline,
                // and the tertiary line is a relative date formatted with context. A null
                // lastUpdateDate is passed as 0L rather than skipped, so the date line is always
                // formatted. The image tries AR2x3 and then AR4x3. Story cards are the only list
                // cards whose secondaryVisible can be true, and the more menu follows the story's
                // typology flag.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.smallHeadline.orEmpty(),
                    subtitle = "",
                    tertiaryText = DateTextUtils.formatRelativeDate(contentDto.lastUpdateDate ?: 0L, context),
                    chipLabel = contentDto.strapline.orEmpty(),
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR4x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_story,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_info_background_color,
                    durationTextColorRes = R.color.by_content_info_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = true,
                    offerButtonVisible = isStoryHidden(contentDto, permissionService, featureFlagService),
                    loadingContent = false,
                    secondaryVisible = contentDto.hasMainVideo ?: false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is VideoDto -> {
                // Video card. The title comes from getDisplayTitle(context), the subtitle from
                // secondaryLabel and the tertiary line from formatMillisCompact of durationMillis.
                // Only AR16x9 is tried, so a video with only 2x3 art gets "" and shows the video
                // placeholder. Progress uses the same null-to-0 and toInt() rule as audio, with
                // the multi-content progress tint and loadingContent = true.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.getDisplayTitle(context),
                    subtitle = contentDto.secondaryLabel,
                    tertiaryText = formatMillisCompact(contentDto.durationMillis),
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_video,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_video_background_color,
                    durationTextColorRes = R.color.by_content_video_text_color,
                    progress = contentDto.progress?.toInt() ?: 0,
                    progressTintColorRes = R.color.card_multi_progress_tint_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = true,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = R.color.card_multi_play_button_background_color,
                    shareButtonContentDescriptionRes = R.color.card_multi_play_button_icon_color,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                )
            }

            is VideoParentDto -> {
                // Parent video card. The image and the placeholder both depend on whether
                // showCaseImage is set, which keeps them paired: 2x3 showcase art with the 2x3
                // placeholder, or 16x9 art from images with the video placeholder. The source tag,
                // share check and more menu follow the parent DTO. Changing one of the two
                // showCaseImage tests without the other would pair a 16x9 URL with the 2x3
                // placeholder or the reverse.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = if (contentDto.showCaseImage != null) {
                        // With showCaseImage present, only its AR2x3 URL is tried. If that ratio
                        // is missing the result is "" and images is not looked at, so a parent
                        // with a showcase lacking 2x3 shows no art even when images has some.
                        contentDto.showCaseImage?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) } ?: ""
                    } else {
                        // Reached only when showCaseImage is null. A null images, or one without a
                        // 16x9 entry, gives "".
                        contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: ""
                    },
                    placeholderImageResId = contentDto.showCaseImage?.let {
                        // The lambda ignores its argument. Any non-null showCaseImage selects the
                        // 2x3 placeholder, even when the 2x3 URL above came out empty, and null
                        // selects the video placeholder.
                        R.drawable.placeholder_2x3
                    } ?: R.drawable.placeholder_video,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_video_background_color,
                    durationTextColorRes = R.color.by_content_video_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = true,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = R.color.card_multi_play_button_background_color,
                    shareButtonContentDescriptionRes = R.color.card_multi_play_button_icon_color,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                )
            }

            is VideoStreamDto -> {
                // Video stream card. showCaseImages is asked for AR16x9 first, then images for
                // AR16x9. Because the two lookups are chained with ?:, a showCaseImages set that
                // lacks 16x9 falls through to images instead of stopping at "", unlike the parent
                // video card above. percentProgress is used as given with no conversion.
                // isDirectPlay is true, the more menu is hidden and the configuration is
                // ContentUiState.Empty.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.showCaseImages?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_video,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_video_background_color,
                    durationTextColorRes = R.color.by_content_video_text_color,
                    progress = contentDto.percentProgress,
                    progressTintColorRes = R.color.card_multi_progress_tint_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = true,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = R.color.card_multi_play_button_background_color,
                    shareButtonContentDescriptionRes = R.color.card_multi_play_button_icon_color,
                    moreMenuVisible = false,
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = true,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Empty,
                )
            }

            is ReferenceDto -> {
                // Reference entries are not filled in field by field here. Only the id, extraData
                // and list type are passed on, so no permission, feature flag, image or step data
                // lookup runs for a reference.
                ItemUiState.RefCardElevenItemUiState(
                    id = contentDto.contentId,
                    extraDto = contentDto.extraData,
                    contentListTypeEnum = contentListTypeEnum,
                )
            }

            is BookDto -> {
                // Book card. The subtitle is the author or "", and the tertiary line is
                // HashUtils.concat of price and " $". The backslash only stops Kotlin from reading
                // the dollar sign as a string template. The image tries AR2x3 and then AR1x1. It
                // is the only list card that sets progressStyleRes and imageContentDescriptionRes,
                // and it shares the book start margin with the channel card. The more menu is
                // hidden and the configuration is Empty.
                ItemUiState.CardElevenItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = contentDto.author.orEmpty(),
                    tertiaryText = HashUtils.concat(contentDto.price, " \$"),
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(
                        AspectRatioIdentifier.AR1x1) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_book,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = R.integer.card_multi_book_image_margin,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = R.drawable.ic_card_sixteen_book_background,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_book_background_color,
                    durationTextColorRes = R.color.by_content_book_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    progressStyleRes = R.style.BookMultiContentCardTertiary,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = false,
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    disponibilityLabel = false,
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Empty,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }

            else -> ItemUiState.EmptyCardItemUiState
        }
    }

    /**
     * Same dispatch as createListItem, producing CardEighteenItem and RefCardEighteenItemUiState
     * instead. Most field choices match the list card for the same DTO class. The differences to
     * check when editing either method are these. Audio, show, stream and book images fall back to
     * AR4x3 here, not AR1x1. The audio episode uses the radio background colour as its progress
     * tint. The AudioStreamDto card hides the more menu and uses ContentUiState.Empty. The
     * VideoParentDto image ignores showCaseImage.
     */
    fun createCardItem(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        resolutionTimestamp: Long,
    ): ItemUiState {
        // As in createListItem, the first matching `is` branch wins. BookDto is tried before
        // ChannelDto here, which is not its place in createListItem, so both methods pick the same
        // branch only while no DTO matches both classes. Classes with no branch return
        // EmptyCardItemUiState.
        return when (contentDto) {
            is AudioDto -> {
                // Episode card. The text, progress and permission rules are the same as in the
                // list card, but the image falls back from AR2x3 to AR4x3. Example: images holding
                // 1x1 and 4x3 URLs but no 2x3 give the 4x3 URL here and the 1x1 URL in
                // createListItem. The progress tint is the radio background colour rather than the
                // radio play-button icon colour.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = contentDto.showName,
                    tertiaryText = formatMillisCompact(contentDto.duration ?: 0L),
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR4x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_podcast,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_radio_background_color,
                    durationTextColorRes = R.color.by_content_radio_text_color,
                    progress = contentDto.progress?.toInt() ?: 0,
                    progressTintColorRes = R.color.by_content_radio_background_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = true,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = R.color.card_multi_play_button_background_color,
                    shareButtonContentDescriptionRes = R.color.card_radio_play_button_icon_color,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    disponibilityLabel = false,
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is AudioShowDto -> {
                // Show card with the same empty text, zero progress and -1 resource slots as its
                // list counterpart. Only the fallback image ratio changes, to AR4x3. The more menu
                // still follows the show's typology flag.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR4x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_podcast,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_radio_background_color,
                    durationTextColorRes = R.color.by_content_radio_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is AudioStreamDto -> {
                // Stream card. isDirectPlay is true and progress is fixed at 0 as in the list
                // version. Here, though, the more menu is always hidden and the configuration is
                // ContentUiState.Empty, so no MoreMenuFeature check runs for audio streams in this
                // method.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR4x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_podcast,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_radio_background_color,
                    durationTextColorRes = R.color.by_content_radio_text_color,
                    progress = 0,
                    progressTintColorRes = R.color.card_radio_play_button_icon_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = true,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = R.color.card_multi_play_button_background_color,
                    shareButtonContentDescriptionRes = R.color.card_radio_play_button_icon_color,
                    moreMenuVisible = false,
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = true,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Empty,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is BookDto -> {
                // Book card. Same text rules as the list card: author or "", and price
                // concatenated with " $". The second image ratio is AR4x3 instead of AR1x1. It
                // keeps the book start margin, the book background drawable and progressStyleRes,
                // with the more menu hidden and an Empty configuration.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = contentDto.author.orEmpty(),
                    tertiaryText = HashUtils.concat(contentDto.price, " \$"),
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR4x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_book,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = R.integer.card_multi_book_image_margin,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = R.drawable.ic_card_sixteen_book_background,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_book_background_color,
                    durationTextColorRes = R.color.by_content_book_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    progressStyleRes = R.style.BookMultiContentCardTertiary,
                    moreMenuVisible = false,
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    disponibilityLabel = false,
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Empty,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is ChannelDto -> {
                // Channel card. AR2x3 is the only ratio tried, tagLabel is "" without a
                // getSourceImageUrl call, and the book margin and greyLight bounds colour are the
                // same as in the list card. The more menu follows the channel's typology flag.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_channel,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = R.integer.card_multi_book_image_margin,
                    imageBoundsContentDescRes = R.color.greyLight,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_video_background_color,
                    durationTextColorRes = R.color.by_content_video_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = "",
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is ExternalLinkPresentationDto -> {
                // External link card. It is the only card in this method with showChip = true. The
                // more menu is hidden and the configuration is Empty whatever the flags say, and
                // the source tag is "" as in the list version. The image tries AR2x3, then AR16x9.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = contentDto.description,
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_external_link,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_default_background_color,
                    durationTextColorRes = R.color.by_content_default_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = false,
                    tagLabel = "",
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = true,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Empty,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is FeedDto -> {
                // Feed card. Same rules as the list feed card: AR2x3 only, tagLabel fixed to "",
                // default colours, and the more menu from the feed's typology flag. A feed whose
                // images lack 2x3 art gets "" as its URL.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_feed,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_default_background_color,
                    durationTextColorRes = R.color.by_content_default_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = "",
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }

            is PageDto -> {
                // Page card. AR2x3 with AR16x9 as fallback, the default colour pair, a source tag
                // from getSourceImageUrl, and the more menu from MoreMenuFeature of the page's
                // typology. These are identical to createListItem's page branch.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_page,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_default_background_color,
                    durationTextColorRes = R.color.by_content_default_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }

            is PosterDto -> {
                // With a null linkedContentDto the title is "", share stays visible through `?:
                // true`, and contentStepData falls back to ExternalStepData(). The offer button
                // depends only on isPosterHidden.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.linkedContentDto?.title.orEmpty(),
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_poster,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_default_background_color,
                    durationTextColorRes = R.color.by_content_default_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = contentDto.linkedContentDto?.let { permissionService.isGranted(it.permissionGroups) } ?: true,
                    offerButtonVisible = isPosterHidden(contentDto, permissionService, featureFlagService),
                    loadingContent = false,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes = -1,
                    moreMenuVisible = false,
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = contentDto.linkedContentDto?.let { stepDataFactory.buildStepData(it) } ?: ExternalStepData(),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Empty,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }

            is StoryDto -> {
                // Share is always visible. The offer button follows isStoryHidden, and a null
                // hasMainVideo counts as false.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.smallHeadline.orEmpty(),
                    subtitle = "",
                    tertiaryText = DateTextUtils.formatRelativeDate(contentDto.lastUpdateDate ?: 0L, context),
                    chipLabel = contentDto.strapline.orEmpty(),
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR4x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_story,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_info_background_color,
                    durationTextColorRes = R.color.by_content_info_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = true,
                    offerButtonVisible = isStoryHidden(contentDto, permissionService, featureFlagService),
                    loadingContent = false,
                    secondaryVisible = contentDto.hasMainVideo ?: false,
                    offerButtonContentDescriptionRes = -1,
                    shareButtonContentDescriptionRes =  -1,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,

                )
            }
            is VideoDto -> {
                // Video card. It matches the list card field for field: display title from
                // getDisplayTitle, duration from durationMillis, AR16x9 only, progress null
                // treated as 0, and both navigation payloads built from the video and its source
                // reference.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.getDisplayTitle(context),
                    subtitle = contentDto.secondaryLabel,
                    tertiaryText = formatMillisCompact(contentDto.durationMillis),
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_video,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_video_background_color,
                    durationTextColorRes = R.color.by_content_video_text_color,
                    progress = contentDto.progress?.toInt() ?: 0,
                    progressTintColorRes = R.color.card_multi_progress_tint_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = true,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = R.color.card_multi_play_button_background_color,
                    shareButtonContentDescriptionRes = R.color.card_multi_play_button_icon_color,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }

            is VideoParentDto -> {
                // Parent video card. images is tried as AR16x9 first and AR2x3 second, and
                // showCaseImage plays no part in the URL. Example: a parent with a null
                // showCaseImage and only a 2x3 entry in images gets that URL here, while the list
                // card would give "" because it asks images for 16x9 only.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) ?: it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) } ?: "",
                    placeholderImageResId = contentDto.showCaseImage?.let {
                        // The placeholder still follows showCaseImage, so a non-null showcase
                        // picks the 2x3 placeholder even though the URL above came from images.
                        R.drawable.placeholder_2x3
                    } ?: R.drawable.placeholder_video,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_video_background_color,
                    durationTextColorRes = R.color.by_content_video_text_color,
                    progress = 0,
                    progressTintColorRes = -1,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = true,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = R.color.card_multi_play_button_background_color,
                    shareButtonContentDescriptionRes = R.color.card_multi_play_button_icon_color,
                    moreMenuVisible = featureFlagService.isFeatureEnabled(MoreMenuFeature(contentDto.typology)),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Configuration2(contentDto),
                    resolutionTimestamp = resolutionTimestamp,
                )
            }


            is VideoStreamDto -> {
                // Stream card. It uses the same showCaseImages-then-images 16x9 chain as the list
                // card, so a showCaseImages set without 16x9 falls through to images.
                // percentProgress is used directly, isDirectPlay is true, the more menu is hidden
                // and the configuration is Empty.
                ItemUiState.CardEighteenItem(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    chipLabel = "",
                    backgroundImageUrl = contentDto.showCaseImages?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_video,
                    mainIconVisible = false,
                    imageStartMarginDimenRes = -1,
                    imageBoundsContentDescRes = -1,
                    imageContentDescriptionRes = -1,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_video_background_color,
                    durationTextColorRes = R.color.by_content_video_text_color,
                    progress = contentDto.percentProgress,
                    progressTintColorRes = R.color.card_multi_progress_tint_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    loadingContent = true,
                    secondaryVisible = false,
                    offerButtonContentDescriptionRes = R.color.card_multi_play_button_background_color,
                    shareButtonContentDescriptionRes = R.color.card_multi_play_button_icon_color,
                    moreMenuVisible = false,
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = true,
                    isHiddenContent = false,
                    showChip = false,
                    externalStepData = stepDataFactory.stepDataForSource(contentDto.sourceReference, flagEnabled),
                    contentStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiStateConfiguration = ContentUiState.Empty,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is ReferenceDto -> {
                // Only id, extraData and list type reach the reference card state, so none of the
                // services is called for references in this method.
                ItemUiState.RefCardEighteenItemUiState(
                    id = contentDto.contentId,
                    extraDto = contentDto.extraData,
                    contentListTypeEnum = contentListTypeEnum
                )
            }
            else -> ItemUiState.EmptyCardItemUiState
        }
    }

    /**
     * Builds the state for standard layouts, where each DTO class maps to its own state type
     * instead of one shared card. presentationFormatEnum is read only through is2x3Format, for
     * VideoParentDto, PosterDto and references. containerOverlayMode is read only for references
     * and viewUiState only for feeds. resolutionTimestamp defaults to 0 when the caller has none.
     * Navigation comes from buildStepData or an empty ExternalStepData, never from
     * stepDataForSource.
     */
    fun createStandardItem(
        contentDto: ContentDto,
        presentationFormatEnum: PresentationFormatEnum,
        contentListTypeEnum: ContentListTypeEnum,
        containerOverlayMode: ContainerOverlayMode,
        resolutionTimestamp: Long = 0,
        viewUiState: ContentUiStateTag? = null,
    ): ItemUiState {

        // The first matching `is` branch wins, and classes with no branch return
        // EmptyCardItemUiState. This method also covers LinkPresentationDto, both season DTOs and
        // TelneVexDto, which the two card methods return as empty.
        return when (contentDto) {
            is VideoDto -> {
                // Video item. The image uses the ORIGINAL ratio instead of the 16x9 used by the
                // cards. externalStepData is built from the video itself, and the video's
                // sourceReference is not used. Title, subtitle, duration and progress follow the
                // card rules.
                ItemUiState.VideoItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.getDisplayTitle(context),
                    subtitle = contentDto.secondaryLabel,
                    tertiaryText = formatMillisCompact(contentDto.durationMillis),
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_video,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_video_background_color,
                    durationTextColorRes = R.color.by_content_video_text_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    progress = contentDto.progress?.toInt() ?: 0,
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is ExternalLinkPresentationDto -> {
                // External link item. progress is -1 and tagLabel is "". isDirectPlay is true
                // here, though the card methods set it to false for the same DTO. The image uses
                // the ORIGINAL ratio.
                ItemUiState.VideoItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = contentDto.description,
                    tertiaryText = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_external_link,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_default_background_color,
                    durationTextColorRes = R.color.by_content_default_text_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    progress = -1,
                    tagLabel = "",
                    isDirectPlay = true,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is VideoStreamDto -> {
                // The return value is discarded, so this call is made only for its effect on
                // contentDto. It runs before the state is built so that directLabel, startDate,
                // endDate and directImages are read after it. Moving it below the constructor call
                // would build the item from the fields as they were before it ran.
                contentDto.applyCurrentSchedule()
                // The title is directLabel, or title when directLabel is null. The subtitle is the
                // start-to-end range from DateTextUtils.formatTimeRange. The image chain is
                // directImages 16x9, then showCaseImages 16x9, then images ORIGINAL, then "", and
                // each ?: step also passes over a set that lacks the ratio. The source tag is
                // computed only when directImages has entries, otherwise it is "". isDirectPlay is
                // false, unlike in both card methods.
                ItemUiState.VideoItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.directLabel ?: contentDto.title,
                    subtitle = DateTextUtils.formatTimeRange(contentDto.startDate, contentDto.endDate),
                    tertiaryText = "",
                    backgroundImageUrl = contentDto.directImages?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) }
                        ?: contentDto.showCaseImages?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR16x9) }
                        ?: contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL) }
                        ?: "",
                    placeholderImageResId = R.drawable.placeholder_video,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_video_background_color,
                    durationTextColorRes = R.color.by_content_video_text_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    progress = contentDto.percentProgress,
                    tagLabel = if (contentDto.directImages.isNullOrEmpty().not()) getSourceImageUrl(contentDto, sectionTags, locale) else "",
                    isDirectPlay = false,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is PageDto -> {
                // Page item. It uses the ORIGINAL image, progress -1, the page's source tag and
                // step data built from the page.
                ItemUiState.VideoItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = "",
                    tertiaryText = "",
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_page,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_default_background_color,
                    durationTextColorRes = R.color.by_content_default_text_color,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    progress = -1,
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    isDirectPlay = false,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is VideoParentDto -> {
                // is2x3Format decides between the 2x3 mosaic state and the plain video state. The
                // same test routes VIDEO_PARENT references in createReferenceItem, so both paths
                // split parent videos in the same way.
                if (is2x3Format(presentationFormatEnum)) {
                    // Mosaic state for a parent video. The values passed are the chosen 2x3 image
                    // URL, the 2x3 placeholder, the source tag, the displayable tag and the video
                    // colour pair. progressStyleRes is whatever isMosaicType returns for the list
                    // type, and offerButtonVisible is fixed to false.
                    ItemUiState.MosaicItemUiState(
                        id = contentDto.contentId,
                        title = if (contentDto.showCaseImage != null) {
                            // With showCaseImage set, only its AR2x3 URL is used. A missing ratio
                            // gives "", with no fallback to images.
                            contentDto.showCaseImage?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) } ?: ""
                        } else {
                            // Without a showCaseImage, images is asked for AR2x3, not for 16x9 as
                            // in createListItem. A parent whose images hold only 16x9 art
                            // therefore gets "".
                            contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) } ?: ""
                        },
                        subtitle = R.drawable.placeholder_2x3,
                        tertiaryText  = getSourceImageUrl(contentDto, sectionTags, locale),
                        chipLabel =  contentDto.displayableTag ?: "",
                        backgroundImageUrl = R.color.by_content_video_background_color,
                        placeholderImageResId = R.color.by_content_video_text_color,
                        shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                        offerButtonVisible = false,
                        progressStyleRes = isMosaicType(contentListTypeEnum),
                        externalStepData = stepDataFactory.buildStepData(contentDto),
                        contentListTypeEnum = contentListTypeEnum,
                        resolutionTimestamp = resolutionTimestamp,
                    )
                } else {
                    // Any other format gives a plain video state using the ORIGINAL image from
                    // images, ignoring showCaseImage, with progress -1 and the parent's source
                    // tag.
                    ItemUiState.VideoItemUiState(
                        id = contentDto.contentId,
                        title = contentDto.title,
                        subtitle = "",
                        tertiaryText = "",
                        backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL) } ?: "",
                        placeholderImageResId = R.drawable.placeholder_video,
                        durationText = contentDto.displayableTag ?: "",
                        durationBackgroundColorRes = R.color.by_content_video_background_color,
                        durationTextColorRes = R.color.by_content_video_text_color,
                        shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                        progress = -1,
                        tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                        isDirectPlay = false,
                        externalStepData = stepDataFactory.buildStepData(contentDto),
                        contentListTypeEnum = contentListTypeEnum,
                        resolutionTimestamp = resolutionTimestamp,
                    )
                }
            }
            is StoryDto -> {
                // Story item. columnnist is true only when subTypology equals COLUMN, so a null or
                // other subtypology gives false. The strapline fills the subtitle here instead of
                // a chip. Only AR4x3 is tried, so a story with only 2x3 art gets "", while the
                // card methods would pick it. Share is not tied to permissions, and the offer
                // button uses isStoryHidden.
                ItemUiState.StoryItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.smallHeadline.orEmpty(),
                    columnnist = contentDto.subTypology == StorySubTypologyEnum.COLUMN,
                    subtitle = contentDto.strapline.orEmpty(),
                    tertiaryText = DateTextUtils.formatRelativeDate(contentDto.lastUpdateDate ?: 0L, context),
                    backgroundImageUrl = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR4x3) } ?: "",
                    placeholderImageResId = R.drawable.placeholder_story,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_info_background_color,
                    durationTextColorRes = R.color.by_content_info_text_color,
                    shareButtonVisible = true,
                    offerButtonVisible = isStoryHidden(contentDto, permissionService, featureFlagService),
                    tagLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is LinkPresentationDto -> {
                // Link item. resTextId is 0 and the label fills the text. A null linkName is
                // passed to isDirectLink as "" so that the call gets a non-null argument.
                // isDirectPlay is fixed to true.
                ItemUiState.LinkItemUiState(
                    id = contentDto.contentId,
                    resTextId = 0,
                    text = contentDto.label,
                    isDirectLink = isDirectLink(contentDto.linkName ?: ""),
                    isDirectPlay = true,
                    isSelected = false,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                )
            }
            is AudioSeasonDto -> {
                // Season entry. The text is seasonNumber.toString(), so season 3 gives "3", paired
                // with resTextId R.string.season_number. externalStepData is an empty
                // ExternalStepData(), so nothing from the season is used for navigation.
                ItemUiState.LinkItemUiState(
                    id = contentDto.contentId,
                    resTextId = R.string.season_number,
                    text = contentDto.seasonNumber.toString(),
                    isDirectLink = false,
                    isDirectPlay = false,
                    isSelected = false,
                    externalStepData = ExternalStepData(),
                    contentListTypeEnum = contentListTypeEnum,
                )
            }

            is VideoSeasonDto -> {
                // Same shape as the audio season entry, so both kinds of season come out as one
                // LinkItemUiState type with the season-number resource and no step data.
                ItemUiState.LinkItemUiState(
                    id = contentDto.contentId,
                    resTextId = R.string.season_number,
                    text = contentDto.seasonNumber.toString(),
                    isDirectLink = false,
                    isDirectPlay = false,
                    isSelected = false,
                    externalStepData = ExternalStepData(),
                    contentListTypeEnum = contentListTypeEnum,
                )
            }

            is FeedDto -> {
                // Feed item. showToolbar is true, and viewUiState is passed on here, the only use
                // of that parameter. The image comes from calling getRatioImageUrl for ORIGINAL
                // directly on images, with no ?.let and no "" fallback written at this call.
                ItemUiState.FeedItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    backgroundImageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
                    placeholderImageResId = R.drawable.placeholder_feed,
                    followApi = false,
                    showToolbar = true,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    viewUiState = viewUiState,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is ChannelDto -> {
                // Channel item. It uses the same FeedItemUiState as feeds, but with showToolbar
                // false and no viewUiState argument. Kotlin only lets a named argument be left out
                // when the parameter has a default, so that field takes its default value.
                ItemUiState.FeedItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    backgroundImageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
                    placeholderImageResId = R.drawable.placeholder_channel,
                    followApi = false,
                    showToolbar = false,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }

            is TelneVexDto -> {
                // App item. getSourceImageUrl's result is passed as chipLabel, and tagLabel is the
                // Boolean false. The placeholder is the app placeholder, and step data is built
                // from this DTO.
                ItemUiState.TelneVexItemUiState(
                    id = contentDto.contentId,
                    chipLabel = getSourceImageUrl(contentDto, sectionTags, locale),
                    tagLabel = false,
                    placeholderImageResId = R.drawable.placeholder_app,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                )
            }

            is AudioDto -> {
                // Episode item. It uses the ORIGINAL image, a duration formatted from duration ?:
                // 0L, and a null progress shown as 0. maxLines is 3.
                ItemUiState.AudioItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = contentDto.showName,
                    tertiaryText = formatMillisCompact(contentDto.duration ?: 0L),
                    backgroundImageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
                    placeholderImageResId = R.drawable.placeholder_podcast,
                    mainIconVisible = false,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_radio_background_color,
                    durationTextColorRes = R.color.by_content_radio_text_color,
                    progress = contentDto.progress?.toInt() ?: 0,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    showChip = false,
                    isDirectPlay = false,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                    maxLines = 3,
                )
            }

            is AudioShowDto -> {
                // Show item. It has no subtitle, duration or progress, with maxLines 3 like the
                // episode item and isDirectPlay false.
                ItemUiState.AudioItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = "",
                    tertiaryText = "",
                    backgroundImageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
                    placeholderImageResId = R.drawable.placeholder_podcast,
                    mainIconVisible = false,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_radio_background_color,
                    durationTextColorRes = R.color.by_content_radio_text_color,
                    progress = 0,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    showChip = false,
                    isDirectPlay = false,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                    maxLines = 3,
                )
            }
            is AudioStreamDto -> {
                // Stream item. It is the only audio-kind item in this method with isDirectPlay =
                // true, and progress is fixed at 0.
                ItemUiState.AudioItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.label,
                    subtitle = "",
                    tertiaryText = "",
                    backgroundImageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
                    placeholderImageResId = R.drawable.placeholder_podcast,
                    mainIconVisible = false,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_radio_background_color,
                    durationTextColorRes = R.color.by_content_radio_text_color,
                    progress = 0,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    showChip = false,
                    isDirectPlay = true,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                    maxLines = 3,
                )
            }
            is BookDto -> {
                // Book item, built as an AudioItemUiState. mainIconVisible and showChip are both
                // true here. maxLines is not passed, so the constructor's default applies instead
                // of the 3 given to the audio items. The price is concatenated with " $".
                ItemUiState.AudioItemUiState(
                    id = contentDto.contentId,
                    title = contentDto.title,
                    subtitle = contentDto.author.orEmpty(),
                    tertiaryText = HashUtils.concat(contentDto.price, " \$"),
                    backgroundImageUrl = contentDto.images.getRatioImageUrl(AspectRatioIdentifier.ORIGINAL),
                    placeholderImageResId = R.drawable.placeholder_book,
                    mainIconVisible = true,
                    durationText = contentDto.displayableTag ?: "",
                    durationBackgroundColorRes = R.color.by_content_book_background_color,
                    durationTextColorRes = R.color.by_content_book_text_color,
                    progress = 0,
                    shareButtonVisible = permissionService.isGranted(contentDto.permissionGroups),
                    offerButtonVisible = false,
                    showChip = true,
                    isDirectPlay = false,
                    externalStepData = stepDataFactory.buildStepData(contentDto),
                    contentListTypeEnum = contentListTypeEnum,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            is PosterDto -> {
                // is2x3Format picks the mosaic state, and otherwise a PosterItemUiState is built.
                // In both, externalStepData is built from linkedContentDto, or is an empty
                // ExternalStepData when the poster links to nothing.
                if (is2x3Format(presentationFormatEnum)) {
                    // Poster mosaic. images is asked for AR2x3 only, giving "" when that ratio is
                    // absent. Share visibility comes from isPermittedContent, the offer button
                    // from isPosterHidden, and the default colour pair is used.
                    ItemUiState.MosaicItemUiState(
                        id = contentDto.contentId,
                        title = contentDto.images?.let { it.getRatioImageUrl(AspectRatioIdentifier.AR2x3) } ?: "",
                        subtitle = R.drawable.placeholder_2x3,
                        tertiaryText  = getSourceImageUrl(contentDto, sectionTags, locale),
                        chipLabel =  contentDto.displayableTag ?: "",
                        backgroundImageUrl = R.color.by_content_default_background_color,
                        placeholderImageResId = R.color.by_content_default_text_color,
                        shareButtonVisible = isPermittedContent(contentDto, permissionService),
                        offerButtonVisible = isPosterHidden(contentDto, permissionService, featureFlagService),
                        externalStepData = contentDto.linkedContentDto?.let { stepDataFactory.buildStepData(it) } ?: ExternalStepData(),
                        contentListTypeEnum = contentListTypeEnum,
                        resolutionTimestamp = resolutionTimestamp,
                    )
                } else {
                    // Poster item. title and subTitle (null becomes "") come from the poster, the
                    // tertiary text from formatLastUpdate and the chip from cta, or "" when cta is
                    // null. The image is images at AR16x9 with no second ratio. isHiddenContent
                    // takes isPermittedContent's result and secondaryVisible takes
                    // isMediaStream's.
                    ItemUiState.PosterItemUiState(
                        id = contentDto.contentId,
                        title = contentDto.title,
                        subtitle = contentDto.subTitle ?: "",
                        tertiaryText = formatLastUpdate(contentDto, context),
                        chipLabel = contentDto.cta.orEmpty(),
                        backgroundImageUrl = contentDto.images.getRatioImageUrl(
                            AspectRatioIdentifier.AR16x9
                        ),
                        placeholderImageResId = R.drawable.placeholder_poster,
                        isHiddenContent = isPermittedContent(contentDto, permissionService),
                        offerButtonVisible = isPosterHidden(contentDto, permissionService, featureFlagService),
                        secondaryVisible = isMediaStream(contentDto),
                        durationText = contentDto.displayableTag ?: "",
                        durationBackgroundColorRes = R.color.by_content_default_background_color,
                        durationTextColorRes = R.color.by_content_default_text_color,
                        externalStepData = contentDto.linkedContentDto?.let { stepDataFactory.buildStepData(it) } ?: ExternalStepData(),
                        contentListTypeEnum = contentListTypeEnum,
                        resolutionTimestamp = resolutionTimestamp,
                    )
                }
            }

            is ReferenceDto -> createReferenceItem(contentDto, contentListTypeEnum, presentationFormatEnum, containerOverlayMode)

            else -> ItemUiState.EmptyCardItemUiState
        }
    }

    /**
     * Chooses a reference state from the DTO's typology value rather than its class, so the choice
     * follows what the referenced content is. It is private and called only from
     * createStandardItem. Every branch passes id, extraData and list type. The format and overlay
     * mode only decide which state is built and whether it acts as a player.
     */
    private fun createReferenceItem(
        contentDto: ReferenceDto,
        contentListTypeEnum: ContentListTypeEnum,
        presentationFormatEnum: PresentationFormatEnum,
        containerOverlayMode: ContainerOverlayMode,
    ): ItemUiState {
        // Typology values not named in any branch below return EmptyCardItemUiState.
        return when (contentDto.typology) {
            // Video, video show, page, external link and video stream references share
            // RefCardOneItemUiState. asPlayer is true for every overlay mode except NONE: NONE
            // gives false and any other mode gives true.
            TypologyEnum.VIDEO, TypologyEnum.VIDEO_SHOW, TypologyEnum.PAGE, TypologyEnum.EXTERNAL_LINK, TypologyEnum.VIDEO_STREAM ->
                ItemUiState.RefCardOneItemUiState(
                    id = contentDto.contentId,
                    asPlayer = containerOverlayMode != ContainerOverlayMode.NONE,
                    extraDto = contentDto.extraData,
                    contentListTypeEnum = contentListTypeEnum,
                )
            // Story references always use the three state, whatever the format or overlay mode.
            TypologyEnum.STORY -> ItemUiState.RefCardThreeItemUiState(contentDto.contentId, contentDto.extraData, contentListTypeEnum)
            // Parent video references use the same is2x3Format split as the direct VideoParentDto
            // branch of createStandardItem.
            TypologyEnum.VIDEO_PARENT -> (if (is2x3Format(presentationFormatEnum)) {
                // The 2x3 format gives the seventeen state, which 2x3 posters share.
                ItemUiState.RefCardSeventeenItemUiState(contentDto.contentId, contentDto.extraData, contentListTypeEnum)
            } else {
                // Other formats give the same RefCardOneItemUiState as plain videos, with
                // positional arguments in the order id, player flag, extraData, list type.
                ItemUiState.RefCardOneItemUiState(contentDto.contentId, containerOverlayMode != ContainerOverlayMode.NONE, contentDto.extraData, contentListTypeEnum)
            })
            // Audio, book variant, audio show and audio stream references share the eight state,
            // with no format or overlay check.
            TypologyEnum.AUDIO, TypologyEnum.BOOK_VARIANT, TypologyEnum.AUDIO_SHOW, TypologyEnum.AUDIO_STREAM -> ItemUiState.RefCardEightItemUiState(contentDto.contentId, contentDto.extraData, contentListTypeEnum)
            // Poster references use the same is2x3Format split as the direct PosterDto branch.
            TypologyEnum.POSTER -> (if (is2x3Format(presentationFormatEnum)) {
                // 2x3 posters share the seventeen state with 2x3 parent videos.
                ItemUiState.RefCardSeventeenItemUiState(contentDto.contentId, contentDto.extraData, contentListTypeEnum)
            } else {
                // Posters in any other format use the ten state.
                ItemUiState.RefCardTenItemUiState(contentDto.contentId, contentDto.extraData, contentListTypeEnum)
            })
            // Channel and feed references share the seven state, whatever the format.
            TypologyEnum.CHANNEL, TypologyEnum.FEED -> ItemUiState.RefCardSevenItemUiState(contentDto.contentId, contentDto.extraData, contentListTypeEnum)
            else -> ItemUiState.EmptyCardItemUiState
        }
    }
}
