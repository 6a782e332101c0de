package app.content.mapper2

import android.content.Context
import annotations.Keep2
import app.config2.AppConfigProvider
import app.content.model.getRatioImageUrl
import app.feature.DownloadMenuFeature
import app.feature.MoreMenuFeature
import app.featureflags.FeatureChecker
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import app.player5.getDisplayTitle
import app.time.formatMillisCompact
import app.uistate.ContentUiState
import app.uistate.ItemUiState
import auth.AuthService
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.sydarix.qub.toolbox.formatGmtDate
import com.sydarix.qub.toolbox.gallaNia.DimensionRatio
import com.videotron.clubillico.R

/**
 * Builds the UI state for one content item. Multi-column lists always get an empty card, MULTI
 * presentation uses the shared list item, and every other format gets a per-type card from
 * buildItemState.
 */
@Keep2
class ItemUiStateFactory(
    private val context: Context,
    configService: AppConfigProvider,
    private val authenticationService: AuthService,
    private val permissionService: PermissionChecker,
    private val featureFlagService: FeatureChecker,
    private val stepDataFactory: StepDataFactory
) : ContentItemFactory(context, configService, permissionService, featureFlagService, stepDataFactory) {

    /**
     * Picks the card from the runtime type of contentDto. Audio and radio become square cards with
     * no image, video becomes a 16:9 card with an image, and a reference becomes a
     * RefCardItemUiState. Any other type yields EmptyCardItemUiState.
     */
    private fun buildItemState(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        resolutionTimestamp: Long
    ): ItemUiState {
        return when (contentDto) {
            is AudioDto -> {
                val audio = contentDto as AudioDto
                // A null duration is formatted as 0, and a null progress becomes 0. Audio cards
                // never show a download option.
                ItemUiState.CardTwoItemUiState(
                    itemId = audio.contentId,
                    overTitle = "",
                    topText = "",
                    title = audio.label,
                    subTitle = audio.showName,
                    captionText = "${formatGmtDate(audio.activationDate.orEmpty())} ${formatMillisCompact(audio.duration ?: 0)}",
                    imageUrl = "",
                    imageRatio = DimensionRatio.RATIO_1_1,
                    imageHeight = R.dimen.card_two_dynamic_list_image_height,
                    placeholderImage = 0,
                    indexPosition = -1,
                    unusedTitleCdd = "",
                    captionTextColor = 0,
                    hasPlayButton = true,
                    progress = audio.progress?.toInt() ?: 0,
                    tag = audio.displayableTag.orEmpty(),
                    tagButtonBackgroundColor = R.color.by_content_radio_background_color,
                    tagTextColor = R.color.by_content_radio_text_color,
                    referenceId = "",
                    isOffline = false,
                    hasPermission = permissionService.isGranted(audio.permissionGroups),
                    hasMoreMenu = featureFlagService.isFeatureEnabled(MoreMenuFeature(audio.typology)),
                    hasDownloadMenu = false,
                    expirationDate = audio.expirationDate.orEmpty(),
                    unusedContentPermission = -1,
                    typologyEnum = audio.typology,
                    stepData = stepDataFactory.stepDataForContent(audio),
                    contentListTypeEnum = contentListTypeEnum,
                    card = ContentUiState.Configuration2(audio),
                    resolutionTimestamp = resolutionTimestamp
                )
            }

            is RadioBlockDto -> {
                val radio = contentDto as RadioBlockDto
                // uncutAudio may be null. In that case the card takes the radio block's own id,
                // empty title and description, and ContentUiState.Empty, so there is nothing to
                // play.
                val uncutAudio = radio.uncutAudio

                // indexPosition carries the listen_segments string resource here, where the other
                // branches pass -1. The label comes from the radio block, while title, description
                // and duration come from uncutAudio.
                ItemUiState.CardTwoItemUiState(
                    itemId = uncutAudio?.contentId ?: radio.contentId,
                    overTitle = radio.label,
                    topText = "",
                    title = uncutAudio?.label.orEmpty(),
                    subTitle = uncutAudio?.showName.orEmpty(),
                    captionText = "${formatGmtDate(radio.date)} ${formatMillisCompact(uncutAudio?.duration ?: 0)}",
                    imageUrl = "",
                    imageRatio = DimensionRatio.RATIO_1_1,
                    imageHeight = R.dimen.card_two_dynamic_list_image_height,
                    placeholderImage = 0,
                    indexPosition = R.string.listen_segments,
                    unusedTitleCdd = "",
                    captionTextColor = 0,
                    hasPlayButton = true,
                    progress = radio.progress?.toInt() ?: 0,
                    tag = radio.displayableTag.orEmpty(),
                    tagButtonBackgroundColor = R.color.by_content_radio_background_color,
                    tagTextColor = R.color.by_content_radio_text_color,
                    referenceId = "",
                    isOffline = false,
                    hasPermission = permissionService.isGranted(radio.permissionGroups),
                    hasMoreMenu = featureFlagService.isFeatureEnabled(MoreMenuFeature(radio.typology)),
                    hasDownloadMenu = false,
                    expirationDate = radio.expirationDate.orEmpty(),
                    unusedContentPermission = -1,
                    typologyEnum = radio.typology,
                    stepData = stepDataFactory.stepDataForContent(radio),
                    contentListTypeEnum = contentListTypeEnum,
                    card = if (uncutAudio != null) {
                        ContentUiState.Configuration2(uncutAudio)
                    } else {
                        ContentUiState.Empty
                    },
                )
            }

            is VideoDto -> {
                val video = contentDto as VideoDto
                // Download is offered only when the session is valid, the video has
                // offlineEnabled, and the download feature is on for its typology. The && chain
                // stops at the first false, so a later check is skipped once an earlier one fails.
                // referenceId is the video's referenceId.
                ItemUiState.CardTwoItemUiState(
                    itemId = video.contentId,
                    overTitle = "",
                    topText = "",
                    title = video.getDisplayTitle(context),
                    subTitle = video.videoParentDto?.label.orEmpty(),
                    captionText = formatMillisCompact(video.duration ?: 0),
                    imageUrl = video.images.getRatioImageUrl(AspectRatioIdentifier.AR16x9),
                    imageRatio = DimensionRatio.RATIO_16_9,
                    imageHeight = R.dimen.card_two_image_height,
                    placeholderImage = R.drawable.placeholder_video,
                    indexPosition = -1,
                    unusedTitleCdd = "",
                    captionTextColor = 0,
                    hasPlayButton = false,
                    progress = video.progress?.toInt() ?: 0,
                    tag = video.displayableTag.orEmpty(),
                    tagButtonBackgroundColor = R.color.by_content_video_background_color,
                    tagTextColor = R.color.by_content_video_text_color,
                    referenceId = video.referenceId,
                    isOffline = false,
                    hasPermission = permissionService.isGranted(video.permissionGroups),
                    hasMoreMenu = featureFlagService.isFeatureEnabled(MoreMenuFeature(video.typology)),
                    hasDownloadMenu = run {
                        (authenticationService.isSessionValid()
                                && video.offlineEnabled
                                && featureFlagService.isFeatureEnabled(DownloadMenuFeature(video.typology)))
                    },
                    expirationDate = video.expirationDate.orEmpty(),
                    unusedContentPermission = -1,
                    typologyEnum = video.typology,
                    stepData = stepDataFactory.stepDataForContent(video),
                    contentListTypeEnum = contentListTypeEnum,
                    card = ContentUiState.Configuration2(video),
                    resolutionTimestamp = resolutionTimestamp
                )
            }

            is ReferenceDto -> {
                val ref = contentDto as ReferenceDto
                // Reference cards keep only the id, the extraData and the list type.
                ItemUiState.RefCardItemUiState(
                    id = ref.contentId,
                    extraDto = ref.extraData,
                    contentListTypeEnum = contentListTypeEnum
                )
            }

            else -> ItemUiState.EmptyCardItemUiState
        }
    }

    /**
     * The order of checks matters. A multi-column list yields an empty card even when its format
     * is MULTI.
     */
    fun createUiState(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        presentationFormatEnum: PresentationFormatEnum,
        resolutionTimestamp: Long
    ): ItemUiState = when {
        isMultiColumnType(contentListTypeEnum) -> ItemUiState.EmptyCardItemUiState
        isMultiFormat(presentationFormatEnum) -> createListItem(contentDto, contentListTypeEnum, resolutionTimestamp)
        else -> buildItemState(contentDto, contentListTypeEnum, resolutionTimestamp)
    }
}
