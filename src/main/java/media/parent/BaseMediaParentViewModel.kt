/*
 * Base view model for a parent media page such as a show, whose subclasses supply the typology,
 * the child-content loading and the tab reaction. `load(slug)` fetches the parent through the
 * details use case. On success it stores the parent in `mediaParent`, then calls
 * `onMediaParentLoaded` and `loadChildContent` in that order. The advertisement, content-list
 * colours and related-content checks all read `mediaParent`, so they depend on a successful load
 * having run first. UI state is exposed as read-only StateFlows over mutable backing flows, and
 * `loadPage` wires the paging source into the base class's LiveData.
 */
package media.parent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads2.BannerLoader
import app.config2.AppConfigProvider
import app.content.mapper2.ContentListUiStateMapper
import app.content.model.SeasonDto
import app.content.model.ShowDto
import app.exclusive.ExclusiveContentService
import app.feature.ContentFromSeasonFeature
import app.feature.LibraryFeature
import app.feature.MoreMenuFeature
import app.feature.RelatedVideosFeature
import app.featureflags.FeatureChecker
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import app.time2.Clock
import app.uistate.UiState.AdItemUiState
import app.uistate.ItemUiState
import app.uistate.UiState2
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.ui.ContentListUI
import com.sydarix.qub.toolbox.parentAutomaticColorRes
import com.sydarix.qub.toolbox.parentOrchestratedColorRes
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import content.mapping.filterNonEmpty
import app.home.items.MediaCardItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import labels.PositionLabeler
import usecase.GetEntityDetailsWithProgressionUseCase

abstract class BaseMediaParentViewModel(
    private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    private val mediaParentPagingSource: MediaParentPagingSource,
    getCompleteInfoService: ContentItemActions,
    lazyLoadContentUseCase: ContentLazyLoader,
    private val featureFlagService: FeatureChecker,
    exclusiveContentDialogService: ExclusiveContentService,
    multiContentStateMapper: ContentListUiStateMapper,
    shareCommand: ShareCommand,
    clock: Clock,
    configService: AppConfigProvider,
    val adManagerService: BannerLoader,
    advertisementPositionResolver: PositionLabeler
) : MultiContentViewModel(
    lazyLoadContentUseCase,
    mediaParentPagingSource,
    getCompleteInfoService,
    configService,
    exclusiveContentDialogService,
    shareCommand = shareCommand,
    clock = clock, advertisementPositionResolver = advertisementPositionResolver
) {
    // #region Loading State
    val loading = MutableLiveData(false)


    // #endregion

    // #region Content Item
    var mediaParent: ShowDto? = null
    val contentState = MutableStateFlow<MediaCardItem?>(null)
    val contentStateFlow: StateFlow<MediaCardItem?> = contentState.asStateFlow()

    // #endregion

    // #region Advertisement
    private val multiContentStateMapper2 = multiContentStateMapper

    private val advertisementState = MutableStateFlow<AdItemUiState?>(null)
    val advertisementStateFlow: StateFlow<AdItemUiState?> = advertisementState.asStateFlow()

    /**
     * Does nothing when there is no parent or it has no advertisement, so any earlier ad state
     * stays. The mapper result is kept only if it is an `AdItemUiState`; any other state type sets
     * the flow to null.
     */
    fun updateAdvertisement() {
        mediaParent?.advertisement?.let {
            val imageItemUI = ContentListUI(it, null)
            advertisementState.value = multiContentStateMapper2.buildUiState(imageItemUI) as? AdItemUiState
        }
    }
    // #endregion


    // #region Content Items

    val mediaItemsState = MutableStateFlow<List<ItemUiState>?>(null)
    val mediaItemsStateFlow: StateFlow<List<ItemUiState>?> = mediaItemsState.asStateFlow()
    var contentLists: List<ContentListDto>? = null

    // #endregion

    // #region Tabs State
    var selectedTabIndex = MutableStateFlow(0)
        private set
    val selectedTabIndexFlow: StateFlow<Int> = selectedTabIndex.asStateFlow()

    val sectionsState = MutableStateFlow<List<UiState2>?>(null)
    val sectionsStateFlow: StateFlow<List<UiState2>?> = sectionsState.asStateFlow()

    fun selectTab(index: Int) {
        if (selectedTabIndex.value == index) return     //avoid changing tab and reloading items if tab is the same
        selectedTabIndex.value = index
        // The hook runs after the new index is stored, so a subclass reading `selectedTabIndex`
        // sees the tab just chosen.
        onTabSelected()
    }

    // #endregion

    // #region Abstract Methods
    abstract val typology: TypologyEnum
    abstract suspend fun loadChildContent()
    abstract fun onMediaParentLoaded()
    abstract fun onTabSelected()

    // #endregion

    fun load(slug: String) {
        // The spinner is shown only on the first load; once a parent is stored, later calls
        // refresh without it.
        if (mediaParent == null) {
            loading.value = true
        }

        viewModelScope.launch {
            // The data is cast to `ShowDto?`, so a null result or null data skips the update,
            // while a non-null value of another type throws ClassCastException.
            val result = getEntityDetailsWithProgressionUseCase.execute<com.sydarix.qub.common.media.dto.library.ContentDto>(slug)
            (result?.data as ShowDto?)?.let {
                // The parent is replaced only when the status is SUCCESS and the data is non-null.
                // `loadChildContent` suspends in this same coroutine, so subclasses can rely on
                // `mediaParent` being set, and `loading` clears only after the child content
                // finishes.
                if (result?.status == Status.SUCCESS) {
                    mediaParent = it
                    onMediaParentLoaded()
                    loadChildContent()
                }
            }
            loading.value = false
        }
    }


    // #region Features
    fun isSeasonFeatureEnabled() =
        featureFlagService.isFeatureEnabled(ContentFromSeasonFeature(typology))

    fun isEpisodeFeatureEnabled() =
        featureFlagService.isFeatureEnabled(LibraryFeature(typology))

    fun isExtraFeatureEnabled() =
        featureFlagService.isFeatureEnabled(MoreMenuFeature(typology))

    fun isRelatedContentsEnabled() =
        featureFlagService.isFeatureEnabled(RelatedVideosFeature(typology))
    // #endregion


    // #region Helper Methods
    fun toContentListUis(contentList: List<ContentListDto>): List<ContentListUI> {
        // Empty lists are dropped before mapping, so the returned list can be shorter than the
        // input.
        return contentList.filterNonEmpty().map {
            createContentListUi(it)
        }
    }

    private fun createContentListUi(contentListDto: ContentListDto): ContentListUI {
        // Decided per list from the current parent. For example, a show with one season that has
        // episodes gets the orchestrated colour, while a show with no such season and the
        // related-videos flag off gets the automatic colour.
        val isSeason = hasSeasonsOrRelatedContents(mediaParent)

        return ContentListUI(
            data = contentListDto,
            backgroundColor = if (isSeason) parentOrchestratedColorRes(mediaParent) else parentAutomaticColorRes(
                mediaParent
            )
        )
    }

    private fun hasRelatedContents(mediaParentDto: ShowDto?): Boolean {
        // The flag gates the check, so related contents present in the data still count as absent
        // when the feature is off.
        if (!isRelatedContentsEnabled()) {
            return false
        }

        return mediaParentDto?.relatedContents?.contents
            ?.filterIsInstance<ContentListDto>()?.isNotEmpty() == true
    }


    private fun hasSeasonsWithEpisodes(mediaParentDto: ShowDto?): Boolean {
        val seasons = mediaParentDto?.seasons?.contents?.filterIsInstance<SeasonDto>()
        // For seasons [A without episodes, B with episodes] this returns true; a null show or
        // season list gives false.
        return seasons?.isNotEmpty() == true && seasons.any { it.hasEpisodes() }
    }


    private fun hasSeasonsOrRelatedContents(mediaParentDto: ShowDto?): Boolean {
        // Short-circuits, so the related-videos flag is queried only when no season has episodes.
        return hasSeasonsWithEpisodes(mediaParentDto) || hasRelatedContents(mediaParentDto)
    }


    // #endregion

    fun loadPage(
        slug: String?,
        showEpisodeTabSelected: Boolean,
        showExtrasTabSelected: Boolean
    ) {
        // The paging source receives the base class's LiveData and this view model before it is
        // attached by `setPagingSource`. The slug may be null here.
        mediaParentPagingSource.initialize(
            pageStateLiveData,
            contentLiveData,
            refreshRequiredLiveData,
            this, slug
        )
        setPagingSource(mediaParentPagingSource, showEpisodeTabSelected, showExtrasTabSelected)
    }
}
