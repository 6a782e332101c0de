/*
 * Builds a CarouselUiState from a ContentListUI through createCarouselState. That method first
 * trims the contents, capping mosaic lists at rows times span count unless showAllContent is set.
 * It then resolves the start and end background colours, title, see-all, see-more and
 * linked-content flags, and builds card states through the injected item factory. Progress lists
 * with no contents get six placeholder cards instead. The overlay mode comes from the progress
 * flag and auth token expiry. The private ContentListDto extensions combine into hasMoreContent
 * and shouldShowSeeAll, and the only state kept is the injected collaborators and imageBaseUrl.
 */
package app.content.mapper2

import android.content.Context
import android.graphics.Color
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.SourceImageFormat
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.sydarix.qub.common.media.ui.ContentListUI
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode
import com.sydarix.qub.toolbox.resolveVisibleColor
import com.videotron.clubillico.R
import app.feature.LibraryFeature
import app.featureflags.FeatureChecker
import auth.AuthService
import app.navigation.ExternalStepData
import app.navigation.StepDataFactory
import app.ui3.buildSvgUrl
import app.uistate.AbstractUiState
import app.uistate.ContentUiState
import app.uistate.ContentUiStateTag
import app.uistate.ItemUiState
import app.uistate.UiStateWithView
import app.config2.AppConfigProvider
import app.multicontent2.getSpanCount
import java.util.UUID

class CarouselStateFactory(
    private val context: Context,
    configService: AppConfigProvider,
    private val defaultSourceImageFormat: SourceImageFormat,
    private val cardItemUiStateFactory: ContainerItemUiStateFactory,
    private val featureFlagService: FeatureChecker,
    private val stepDataFactory: StepDataFactory,
    private val authenticationService: AuthService
) {

    /**
     * Read once at construction; configService is a plain constructor parameter and is not kept as
     * a field.
     */
    private val imageBaseUrl = configService.logoConfig.baseUrl

    /**
     * Returns transparent when useBackground is off. Otherwise the first matching type predicate
     * picks a colour resource. If no predicate matches, or resolveVisibleColor yields null, it
     * falls back to contentListUi.backgroundColor and then to transparent.
     */
    private fun resolveEndBackgroundColor(contentListUi: ContentListUI): Int {
        if (!contentListUi.data.useBackground) return Color.TRANSPARENT
        val colorRes = when {
            isListType(contentListUi.data.contentListType) ->
                resolveVisibleColor(context, R.color.carousel_list_end_background_color)

            isStandardType(contentListUi.data.contentListType) ->
                resolveVisibleColor(context, R.color.carousel_standard_end_background_color)

            isMosaicType(contentListUi.data.contentListType) ->
                resolveVisibleColor(context, R.color.carousel_mosaiq_end_background_color)

            isHeroType(contentListUi.data.contentListType) ->
                resolveVisibleColor(context, R.color.carousel_hero_end_background_color)

            else -> null
        }

        return colorRes ?: contentListUi.backgroundColor ?: Color.TRANSPARENT
    }

    /**
     * Same fallback chain as resolveEndBackgroundColor, using the start-side colour resources for
     * each list type.
     */
    private fun resolveStartBackgroundColor(contentListUi: ContentListUI): Int {
        if (!contentListUi.data.useBackground) return Color.TRANSPARENT
        val colorRes = when {
            isListType(contentListUi.data.contentListType) ->
                resolveVisibleColor(context, R.color.carousel_list_start_background_color)

            isStandardType(contentListUi.data.contentListType) ->
                resolveVisibleColor(context, R.color.carousel_standard_start_background_color)

            isMosaicType(contentListUi.data.contentListType) ->
                resolveVisibleColor(context, R.color.carousel_mosaiq_start_background_color)

            isHeroType(contentListUi.data.contentListType) ->
                resolveVisibleColor(context, R.color.carousel_hero_start_background_color)

            else -> null
        }

        return colorRes ?: contentListUi.backgroundColor ?: Color.TRANSPARENT
    }

    /**
     * The placeholder test reads contentListUi.data.contents, not the contents argument.
     * Placeholders get an explicit overlay mode computed with hasReferenceDto false, so a progress
     * list yields NOT_CONNECTED when the token is expired and NO_PROGRESS otherwise. Real cards
     * pass no overlay mode. A null presentation format becomes 16x9 in both branches.
     */
    private fun buildCards(
        contents: List<ContentDto>,
        contentListUi: ContentListUI,
        resolutionTimestamp: Long,
        viewUiState: ContentUiStateTag?
    ): List<ItemUiState> {
        return if (contentListUi.data.isProgress && contentListUi.data.contents.isEmpty()) {
            // Génération d'éléments vides pour progression
            List(PROGRESS_PLACEHOLDER_COUNT) {
                cardItemUiStateFactory.createItemUiState(
                    contentDto = referenceForTypology(TypologyEnum.VIDEO),
                    contentListTypeEnum = contentListUi.data.contentListType,
                    presentationFormatEnum = (contentListUi.data.presentationFormatEnum) ?: PresentationFormatEnum._16X9,
                    containerOverlayMode = resolveOverlayMode(
                        isProgress = contentListUi.data.isProgress,
                        hasReferenceDto = false
                    ),
                    resolutionTimestamp = resolutionTimestamp,
                    viewUiState = viewUiState
                )
            }
        } else {
            // Génération des éléments réels
            contents.map { content ->
                cardItemUiStateFactory.createItemUiState(
                    contentDto = content,
                    contentListTypeEnum = contentListUi.data.contentListType,
                    presentationFormatEnum = (contentListUi.data.presentationFormatEnum) ?: PresentationFormatEnum._16X9,
                    resolutionTimestamp = resolutionTimestamp,
                    viewUiState = viewUiState
                )
            }
        }
    }

    /**
     * Checks run in order. A progress list with an expired token gives NOT_CONNECTED whatever
     * hasReferenceDto is. A progress list with a valid token and hasReferenceDto false gives
     * NO_PROGRESS. Any other case, including every non-progress list, gives NONE.
     */
    private fun resolveOverlayMode(
        isProgress: Boolean,
        hasReferenceDto: Boolean
    ): ContainerOverlayMode {
        return when {
            isProgress && authenticationService.isTokenExpired() -> ContainerOverlayMode.NOT_CONNECTED
            isProgress && !authenticationService.isTokenExpired() && !hasReferenceDto -> ContainerOverlayMode.NO_PROGRESS
            else -> ContainerOverlayMode.NONE
        }
    }

    /**
     * Only mosaic lists are trimmed. With 2 rows and a span count of 3, the first 6 items are
     * kept. If the product is 0, the first 60 are kept instead of none. Other list types are
     * returned whole.
     */
    private fun limitContents(contentListDto: ContentListDto): List<ContentDto> {
        return when {
            isMosaicType(contentListDto.contentListType) && resolveMaxItems(contentListDto) == 0 ->
                contentListDto.contents.take(MAX_SUMMARY_ITEMS)

            isMosaicType(contentListDto.contentListType) ->
                contentListDto.contents.take(resolveMaxItems(contentListDto))

            else -> contentListDto.contents
        }
    }

    /**
     * Uses only the XS screen-size row count and falls back to the mosaicRows integer resource
     * when it is missing.
     */
    private fun resolveMosaicRowCount(contentListDto: ContentListDto): Int {
        return contentListDto.mosaicRows?.screenSizeXS
            ?: context.resources.getInteger(R.integer.mosaicRowsCount)
    }

    /**
     * getSpanCount yields a resource id that is then read as an integer, so the cap is rows times
     * that integer. For example, 3 rows and a span of 4 give 12.
     */
    private fun resolveMaxItems(contentListDto: ContentListDto): Int {
        return resolveMosaicRowCount(contentListDto) *
                context.resources.getInteger(
                    getSpanCount(contentListDto.presentationFormatEnum)
                )
    }

    /**
     * The format choice is made before the null check, so a null source uses the default format
     * and is then passed on as an empty string.
     */
    private fun buildImageUrl(source: String?): String {
        val format = if (source == "hublo") SourceImageFormat.BLACK else defaultSourceImageFormat
        return buildSvgUrl(
            imageBaseUrl,
            source ?: "",
            format
        )
    }

    /**
     * Hero lists show their title only when position is not 0, so a hero at position 0 gets an
     * empty title. For other types, a blank title or a link-type list yields an empty string, and
     * anything else keeps the list's own title.
     */
    private fun resolveTitle(
        contentListDto: ContentListDto,
        position: Int,
        viewUiState: ContentUiStateTag?
    ): String {
        return when {
            isHeroType(contentListDto.contentListType) ->
                if (contentListDto.isAfterFirst(position, viewUiState)) contentListDto.title else ""

            contentListDto.isTitleHidden || isLinkType(contentListDto.contentListType) -> ""
            else -> contentListDto.title
        }
    }

    /**
     * True for any position other than 0; viewUiState does not affect the result.
     */
    private fun ContentListDto.isAfterFirst(
        position: Int,
        viewUiState: ContentUiStateTag?
    ): Boolean = position != 0

    /**
     * True for a standard-type list whose resolved title is empty.
     */
    private fun ContentListDto.isUntitledStandard(title: String): Boolean =
        isStandardType(this.contentListType) && title.isEmpty()

    /**
     * True only when the list is an untitled standard list and the caller passes isSeeAllVisible
     * as true.
     */
    private fun ContentListDto.isSeeAllHeaderVisible(
        title: String,
        isSeeAllVisible: Boolean
    ): Boolean = this.isUntitledStandard(title) && isSeeAllVisible

    private fun ContentListDto.isSeeAllFooterVisible(
        title: String,
        isSeeAllVisible: Boolean
    ): Boolean = this.isUntitledStandard(title) && isSeeAllVisible

    /**
     * A list without a title to show counts as having its title hidden.
     */
    private val ContentListDto.isTitleHidden: Boolean
        get() = this.title.isBlank()

    /**
     * A null XS row count passes the non-zero test, because null is not 0. An explicit 0 fails it,
     * so a mosaic trimmed to 60 items in limitContents never reports overflow here. Otherwise
     * overflow means the raw contents exceed rows times span.
     */
    private val ContentListDto.hasOverflowMosaic: Boolean
        get() = isMosaicType(this.contentListType) &&
                (this.mosaicRows?.screenSizeXS?.toInt() != 0) &&
                this.contents.size > resolveMaxItems(this)

    /**
     * Counts the raw contents, so a standard list with 4 or more items qualifies even when fewer
     * are shown.
     */
    private val ContentListDto.hasMoreThanThreeItems: Boolean
        get() = isStandardType(this.contentListType) && this.contents.size > 3

    /**
     * True for list-type containers that carry a non-blank next-page reference.
     */
    private val ContentListDto.hasNextPage: Boolean
        get() = isListType(this.contentListType) && !next.isNullOrBlank()

    /**
     * Needs at least one overflow reason plus a non-blank title, a non-blank slug and no linked
     * content. A list with linked content therefore never qualifies here.
     */
    private val ContentListDto.hasMoreContent: Boolean
        get() = (this.hasOverflowMosaic || this.hasMoreThanThreeItems || this.hasNextPage) &&
                !this.isTitleHidden &&
                this.slug.isNotBlank() &&
                this.linkedContentDto == null

    private val ContentListDto.hasMoreContentSeeMore: Boolean
        get() = this.isSeeMore

    /**
     * The first matching branch decides. A see-more list never shows see-all, a list type needs a
     * non-blank title, and a hero needs a position other than 0. Link lists never show it, and
     * every remaining case shows it.
     */
    private fun ContentListDto.shouldShowSeeAll(
        title: String,
        viewUiState: ContentUiStateTag?,
        position: Int,
        isSeeAllVisible: Boolean,
    ): Boolean = when {
        this.hasMoreContentSeeMore -> false
        isListType(this.contentListType) -> title.isNotBlank()
        isHeroType(this.contentListType) -> this.isAfterFirst(position, viewUiState)
        isLinkType(this.contentListType) -> false
        // createCarouselState passes isSeeAllVisible false, so on that path neither this branch
        // nor the next can match.
        this.isSeeAllHeaderVisible(title, isSeeAllVisible) -> false
        this.isSeeAllFooterVisible(title, isSeeAllVisible) -> false

        else -> true
    }

    /* ---------- pipeline ---------- */

    fun createCarouselState(
        contentListUi: ContentListUI,
        position: Int,
        resolutionTimestamp: Long = 0L,
        viewUiState: ContentUiStateTag? = null
    ): AbstractUiState.CarouselUiState {

        // showAllContent bypasses the mosaic cap entirely.
        val resolvedContents =
            if (contentListUi.data.showAllContent) contentListUi.data.contents
            else limitContents(contentListUi.data)

        // Enabled either by overflow on a titled, slugged list with no linked content, or simply
        // by having linked content.
        val shouldEnableSeeAllCard = contentListUi.data.hasMoreContent || contentListUi.data.linkedContentDto != null

        val startBackgroundColor = resolveStartBackgroundColor(contentListUi)
        val endBackgroundColor = resolveEndBackgroundColor(contentListUi)
        val titleStyle =
            if (contentListUi.data.useSmallTitle) R.style.CarouselSmallTitle else R.style.CarouselTitle

        // Resolved before the see-all decision because shouldShowSeeAll inspects this resolved
        // title, not the raw one.
        val resolvedTitle = resolveTitle(contentListUi.data, position, viewUiState)

        val cardItems = buildCards(resolvedContents, contentListUi, resolutionTimestamp, viewUiState)

        // An empty contentId is replaced by a fresh random UUID, so such lists get a different id
        // on every call.
        val contentId = contentListUi.data.contentId.takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString()
        val description = contentListUi.data.containerDescription.orEmpty()
        // Needs linked content explicitly marked followable and the FEED library feature enabled;
        // null linked content gives false.
        val showLinkedContent = contentListUi.data.linkedContentDto?.followable == true &&
                featureFlagService.isFeatureEnabled(LibraryFeature(TypologyEnum.FEED))
        val showSeeMore = contentListUi.data.isSeeMore
        val showSeeAll = contentListUi.data.shouldShowSeeAll(
            title = resolvedTitle,
            viewUiState = viewUiState,
            position = position,
            isSeeAllVisible = false
        )
        val sourceLabel = contentListUi.data.linkedContentDto?.label.orEmpty()
        val sourceImageUrl = buildImageUrl(contentListUi.data.linkedContentDto?.sourceCode)
        // The theme is inferred from the injected image format alone: white means light.
        val isLightTheme = defaultSourceImageFormat == SourceImageFormat.WHITE
        // Uses the built cards, not the raw contents. When no card is a UiStateWithView and the
        // token is valid, a progress list gets NONE. If at least one card is a UiStateWithView, it
        // gets NO_PROGRESS. An expired token gives NOT_CONNECTED either way.
        val containerOverlayMode = resolveOverlayMode(
            isProgress = contentListUi.data.isProgress,
            hasReferenceDto = cardItems.none { it is UiStateWithView }
        )

        // Arguments are positional, including the literal false and the empty ExternalStepData, so
        // their order must track the CarouselUiState constructor. For both step data and
        // Configuration2, linked content takes precedence over the list itself.
        return AbstractUiState.CarouselUiState(
            contentId,
            resolvedTitle,
            description,
            startBackgroundColor,
            endBackgroundColor,
            false,
            shouldEnableSeeAllCard,
            showLinkedContent,
            showSeeAll,
            showSeeMore,
            sourceLabel,
            sourceImageUrl,
            isLightTheme,
            containerOverlayMode,
            contentListUi.data.presentationFormatEnum ?: PresentationFormatEnum._16X9,
            cardItems,
            ExternalStepData(),
            viewUiState,
            contentListUi.data.linkedContentDto?.let { linked ->
                stepDataFactory.stepDataForContent(linked)
            } ?: stepDataFactory.stepDataForContent(contentListUi.data),
            contentListUi.data.contentListType,
            ContentUiState.Configuration2(
                contentListUi.data.linkedContentDto ?: contentListUi.data
            ),
            contentListUi.data.contents.any {
                // Scans the untrimmed contents, so a video item beyond the mosaic cap still sets
                // this flag.
                it is TelneVexDto || it is VideoStreamDto
            },
            contentListUi.data.useBackground,
            titleStyle,
        )
    }

    /**
     * Six placeholder cards fill an empty progress list, and 60 is the mosaic fallback cap when
     * rows times span is 0.
     */
    companion object {
        private const val PROGRESS_PLACEHOLDER_COUNT = 6
        private const val MAX_SUMMARY_ITEMS = 60
    }
}
