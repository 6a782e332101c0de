/*
 * Builds per-item card UI states from content DTOs by matching the DTO's runtime type. Audio,
 * radio-block and video content each become a CardTwoItemUiState with its own image, tag colours
 * and text sources; references become a light RefCardItemUiState; any other type becomes an empty
 * card. Permission, feature-flag and step-data services are consulted during each build.
 * createUiState is the public entry: it tests the list type first, then the presentation format,
 * and only then falls back to the type match.
 */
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
 * configService is only forwarded to ContentItemFactory; the other services are also kept as
 * properties because the card builders below call them.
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

    private fun buildItemState(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        resolutionTimestamp: Long
    ): ItemUiState {
        // Branches are tried in order and the first type match wins; a DTO matching none of the
        // four listed types yields EmptyCardItemUiState.
        return when (contentDto) {
            is AudioDto -> {
                val audio = contentDto as AudioDto
                // Audio cards are square with no image URL, placeholder 0 and index -1, and are
                // never downloadable. articleNumber joins the formatted activation date and
                // compact duration with a space; a null date becomes "" and a null duration 0.
                ItemUiState.CardTwoItemUiState(
                    id = audio.contentId,
                    cardPartnerTagValue = "",
                    cardBottomLeftDecoration = "",
                    title = audio.label,
                    description = audio.showName,
                    articleNumber = "${formatGmtDate(audio.activationDate.orEmpty())} ${formatMillisCompact(audio.duration ?: 0)}",
                    imageUrl = "",
                    imageRatio = DimensionRatio.RATIO_1_1,
                    imageHeight = R.dimen.card_two_dynamic_list_image_height,
                    placeHolder = 0,
                    indexPosition = -1,
                    unusedTitleCdd = "",
                    designCode = 0,
                    isSecond = true,
                    progress = audio.progress?.toInt() ?: 0,
                    tag = audio.displayableTag.orEmpty(),
                    tagBackgroundColor = R.color.by_content_radio_background_color,
                    tagTextColor = R.color.by_content_radio_text_color,
                    offlineRef = "",
                    isPlayed = false,
                    isGranted = permissionService.isGranted(audio.permissionGroups),
                    showMoreMenu = featureFlagService.isFeatureEnabled(MoreMenuFeature(audio.typology)),
                    isDownloadable = false,
                    contentExpirationDate = audio.expirationDate.orEmpty(),
                    unusedContentPermission = -1,
                    contentTypology = audio.typology,
                    searchEvent = stepDataFactory.stepDataForContent(audio),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiState = ContentUiState.Configuration2(audio),
                    contentResolutionTimestamp = resolutionTimestamp
                )
            }

            is RadioBlockDto -> {
                val radio = contentDto as RadioBlockDto
                // uncutAudio may be null; when present it supplies the id, title, description,
                // duration and content state, otherwise the radio's own id, empty text and
                // ContentUiState.Empty are used.
                val uncutAudio = radio.uncutAudio

                // Unlike audio, the partner tag comes from the radio label, the date comes from
                // radio.date without an empty-string fallback, and indexPosition carries the
                // listen_segments string resource rather than a position.
                ItemUiState.CardTwoItemUiState(
                    id = uncutAudio?.contentId ?: radio.contentId,
                    cardPartnerTagValue = radio.label,
                    cardBottomLeftDecoration = "",
                    title = uncutAudio?.label.orEmpty(),
                    description = uncutAudio?.showName.orEmpty(),
                    articleNumber = "${formatGmtDate(radio.date)} ${formatMillisCompact(uncutAudio?.duration ?: 0)}",
                    imageUrl = "",
                    imageRatio = DimensionRatio.RATIO_1_1,
                    imageHeight = R.dimen.card_two_dynamic_list_image_height,
                    placeHolder = 0,
                    indexPosition = R.string.listen_segments,
                    unusedTitleCdd = "",
                    designCode = 0,
                    isSecond = true,
                    progress = radio.progress?.toInt() ?: 0,
                    tag = radio.displayableTag.orEmpty(),
                    tagBackgroundColor = R.color.by_content_radio_background_color,
                    tagTextColor = R.color.by_content_radio_text_color,
                    offlineRef = "",
                    isPlayed = false,
                    isGranted = permissionService.isGranted(radio.permissionGroups),
                    showMoreMenu = featureFlagService.isFeatureEnabled(MoreMenuFeature(radio.typology)),
                    isDownloadable = false,
                    contentExpirationDate = radio.expirationDate.orEmpty(),
                    unusedContentPermission = -1,
                    contentTypology = radio.typology,
                    searchEvent = stepDataFactory.stepDataForContent(radio),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiState = if (uncutAudio != null) {
                        ContentUiState.Configuration2(uncutAudio)
                    } else {
                        ContentUiState.Empty
                    },
                    contentResolutionTimestamp = resolutionTimestamp
                )
            }

            is VideoDto -> {
                val video = contentDto as VideoDto
                // Video cards use a 16:9 image picked from the video's images, a video placeholder
                // and the reference id as offlineRef. isDownloadable needs all three of a valid
                // session, offlineEnabled and the download feature for this typology; && stops at
                // the first false, so the session is checked first.
                ItemUiState.CardTwoItemUiState(
                    id = video.contentId,
                    cardPartnerTagValue = "",
                    cardBottomLeftDecoration = "",
                    title = video.getDisplayTitle(context),
                    description = video.videoParentDto?.label.orEmpty(),
                    articleNumber = formatMillisCompact(video.duration ?: 0),
                    imageUrl = video.images.getRatioImageUrl(AspectRatioIdentifier.AR16x9),
                    imageRatio = DimensionRatio.RATIO_16_9,
                    imageHeight = R.dimen.card_two_image_height,
                    placeHolder = R.drawable.placeholder_video,
                    indexPosition = -1,
                    unusedTitleCdd = "",
                    designCode = 0,
                    isSecond = false,
                    progress = video.progress?.toInt() ?: 0,
                    tag = video.displayableTag.orEmpty(),
                    tagBackgroundColor = R.color.by_content_video_background_color,
                    tagTextColor = R.color.by_content_video_text_color,
                    offlineRef = video.referenceId,
                    isPlayed = false,
                    isGranted = permissionService.isGranted(video.permissionGroups),
                    showMoreMenu = featureFlagService.isFeatureEnabled(MoreMenuFeature(video.typology)),
                    isDownloadable = run {
                        (authenticationService.isSessionValid()
                                && video.offlineEnabled
                                && featureFlagService.isFeatureEnabled(DownloadMenuFeature(video.typology)))
                    },
                    contentExpirationDate = video.expirationDate.orEmpty(),
                    unusedContentPermission = -1,
                    contentTypology = video.typology,
                    searchEvent = stepDataFactory.stepDataForContent(video),
                    contentListTypeEnum = contentListTypeEnum,
                    contentUiState = ContentUiState.Configuration2(video),
                    contentResolutionTimestamp = resolutionTimestamp
                )
            }

            is ReferenceDto -> {
                val ref = contentDto as ReferenceDto
                // Reference cards carry only the id, the reference's extraData and the list type;
                // no permission, feature or step-data lookups are made.
                ItemUiState.RefCardItemUiState(
                    id = ref.contentId,
                    displayed = ref.extraData,
                    contentListTypeEnum = contentListTypeEnum
                )
            }

            else -> ItemUiState.EmptyCardItemUiState
        }
    }

    fun createUiState(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        presentationFormatEnum: PresentationFormatEnum,
        resolutionTimestamp: Long
    ): ItemUiState = when {
        // Order matters: a list type passing isMultiColumnType gives an empty card even when the
        // presentation format would also pass isMultiFormat.
        isMultiColumnType(contentListTypeEnum) -> ItemUiState.EmptyCardItemUiState
        // Only when neither test matches does the card come from the runtime-type match in
        // buildItemState.
        isMultiFormat(presentationFormatEnum) -> createListItem(contentDto, contentListTypeEnum, resolutionTimestamp)
        else -> buildItemState(contentDto, contentListTypeEnum, resolutionTimestamp)
    }
}
