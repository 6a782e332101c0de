/*
 * Backs an audio show screen on top of BaseMediaParentViewModel. Once the parent is loaded, the
 * show is reported to analytics. loadChildContent then maps the parent to content state, refreshes
 * the advertisement, maps the season items and calls onTabSelected. onTabSelected rebuilds the
 * sections for the selected tab in viewModelScope from the season's episode lists, season or show
 * associated entities and related content lists, some of them gated by feature checks.
 */
package audio.show

import androidx.lifecycle.viewModelScope
import com.sydarix.qub.common.media.dto.AudioSeasonDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import app.tracking.AnalyticsTracker
import app.ads2.BannerLoader
import app.config2.AppConfigProvider
import app.content.mapper2.ContentListUiStateMapper
import app.featureflags.FeatureChecker
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import app.exclusive.ExclusiveContentService
import app.time2.Clock
import content.lazy.ContentLazyLoader
import androidx.annotation.Keep
import kotlinx.coroutines.launch
import labels.PositionLabeler
import media.parent.BaseMediaParentViewModel
import media.parent.MediaParentPagingSource
import media.parent.MediaUiMapper
import usecase.GetEntityDetailsWithProgressionUseCase

@Keep
class AudioShowViewModel(
    getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    mediaParentPagingSource: MediaParentPagingSource,
    getCompleteInfoService: ContentItemActions,
    analyticsEventService: AnalyticsTracker,
    lazyLoadContentUseCase: ContentLazyLoader,
    featureFlagService: FeatureChecker,
    exclusiveContentDialogService: ExclusiveContentService,
    multiContentStateMapper: ContentListUiStateMapper,
    shareCommand: ShareCommand,
    clock: Clock,
    configService: AppConfigProvider,
    adManagerService: BannerLoader,
    advertisementPositionResolver: PositionLabeler
) : BaseMediaParentViewModel(
    getEntityDetailsWithProgressionUseCase,
    mediaParentPagingSource,
    getCompleteInfoService,
    lazyLoadContentUseCase,
    featureFlagService,
    exclusiveContentDialogService,
    multiContentStateMapper,
    shareCommand,
    clock,
    configService,
    adManagerService,
    advertisementPositionResolver
) {

    override val typology = TypologyEnum.AUDIO_SHOW
    /**
     * Stored here because this parameter is not passed to the superclass.
     */
    private val analyticsEventService = analyticsEventService

    /**
     * Parents that are not AudioShowDto are not tracked.
     */
    override fun onMediaParentLoaded() {
        (mediaParent as? AudioShowDto)?.let { audioShow ->
            analyticsEventService.trackAudioShow(audioShow)
        }
    }

    /**
     * Kept as a property so onTabSelected and loadChildContent can reach the mapper that is also
     * handed to the superclass.
     */
    private val multiContentStateMapper = multiContentStateMapper
    override fun onTabSelected() {
        viewModelScope.launch {
            (mediaParent as? AudioShowDto)?.let { audioShowDto ->

                val contentList = mutableListOf<ContentListDto>()

                // getOrNull turns an out-of-range index into null. For example, with two seasons
                // and tab index 2 the lookup is null, so the show's own associated entities are
                // used; the same fallback applies when the entry is not an AudioSeasonDto.
                val selectedSeasonContents = audioShowDto.seasons?.contents?.getOrNull(selectedTabIndex.value)


                (selectedSeasonContents as? AudioSeasonDto)?.let { season ->
                    contentList.addAll(season.episodesLists)
                    // With this flag off, a season shows only its episode lists.
                    if (isSeasonFeatureEnabled()) {
                        contentList.addAll(season.associatedEntities)
                    }
                } ?: contentList.addAll(audioShowDto.associatedEntities)

                // Handle content lists conditions
                (audioShowDto.relatedContents?.contents?.mapNotNull {
                    // Related items that are not ContentListDto are dropped before the flag check.
                    it as? ContentListDto
                })?.let {
                    if (isRelatedContentsEnabled())
                        contentList.addAll(it)
                }

                val contentsUi = toContentListUis(contentList)

                // Replaces the whole section list each time a tab is selected.
                sectionsState.value = multiContentStateMapper.buildUiStates(contentsUi)
            }
        }
    }

    override suspend fun loadChildContent() {
        mediaParent?.let { mediaParent ->

            contentState.value = MediaUiMapper.mapToUiState(mediaParent, isEpisodeFeatureEnabled())
            updateAdvertisement()
            mediaItemsState.value = MediaUiMapper.mapSeasonItems(mediaParent, multiContentStateMapper)
            // Called last, after the content and season item states are set; it launches its own
            // coroutine and is not awaited.
            onTabSelected()
        }
        // Posted even when mediaParent is null, and before the sections launched by
        // onTabSelected are built.
        loading.postValue(false)
    }
}
