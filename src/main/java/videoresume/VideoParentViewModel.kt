/*
 * Drives a video-parent media screen on top of a shared media-parent base view model. Each
 * emission of the resume manager's uiState rebuilds the header state, the advertisement, the
 * season items and the tab sections from the loaded parent. Emissions that arrive before any
 * parent is loaded only clear the loading flag. onTabSelected gathers the lists of the selected
 * season, the related contents and the lazily loaded related entities into section UI states.
 * loadChildContent and onMediaParentLoaded pass the parent on only when it is a VideoParentDto.
 */
package videoresume

import androidx.lifecycle.viewModelScope
import app.content.mapper2.ContentListUiStateMapper
import app.featureflags.FeatureChecker
import app.multicontent2.ContentItemActions
import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import app.moreMenu.command.ShareCommand
import app.tracking.AnalyticsTracker
import app.time2.Clock
import app.ads2.BannerLoader
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoSeasonDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import content.lazy.ContentLazyLoader
import kotlinx.coroutines.launch
import labels.PositionLabeler
import media.parent.BaseMediaParentViewModel
import media.parent.MediaParentPagingSource
import media.parent.MediaUiMapper
import annotations.Keep2
import usecase.GetEntityDetailsWithProgressionUseCase

@Keep2
class VideoParentViewModel(
    getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    mediaParentPagingSource: MediaParentPagingSource,
    getCompleteInfoService: ContentItemActions,
    private val analyticsEventService: AnalyticsTracker,
    private val lazyLoadContentUseCase: ContentLazyLoader,
    featureFlagService: FeatureChecker,
    exclusiveContentDialogService: ExclusiveContentService,
    private val multiContentStateMapper: ContentListUiStateMapper,
    shareCommand: ShareCommand,
    clock: Clock,
    configService: AppConfigProvider,
    advertisementPositionResolver: PositionLabeler,
    adManagerService: BannerLoader,
    private val videoParentResumeUiManager: ResumeUiManager
) : BaseMediaParentViewModel(
    getEntityDetailsWithProgressionUseCase = getEntityDetailsWithProgressionUseCase,
    mediaParentPagingSource = mediaParentPagingSource,
    getCompleteInfoService = getCompleteInfoService,
    lazyLoadContentUseCase = lazyLoadContentUseCase,
    featureFlagService = featureFlagService,
    exclusiveContentDialogService = exclusiveContentDialogService,
    multiContentStateMapper = multiContentStateMapper,
    shareCommand = shareCommand,
    clock = clock,
    configService = configService,
    adManagerService = adManagerService,
    advertisementPositionResolver = advertisementPositionResolver
) {

    init {
        // Rebuild the screen state each time the resume state changes
        viewModelScope.launch {
            // The collector lives for the whole viewModelScope, so every later resume state
            // triggers a full rebuild, not only the first one.
            videoParentResumeUiManager.uiState.collect { resumeState ->
                mediaParent?.let { mediaParent ->
                    contentState.value =
                        MediaUiMapper.mapToUiState(
                            mediaParentDto = mediaParent,
                            shouldShowLibraryButton = isEpisodeFeatureEnabled(),
                            resumeState
                        )
                    updateAdvertisement()
                    mediaItemsState.value =
                        MediaUiMapper.mapSeasonItems(
                            mediaParentDto = mediaParent,
                            multiContentStateMapper
                        )
                    // The sections are rebuilt for the current tab so they match the freshly
                    // mapped parent.
                    onTabSelected()
                }
                // This runs on every emission, even when mediaParent is null, so the screen never
                // stays in loading once a resume state arrives.
                loading.value = false
            }
        }
    }

    private suspend fun addRelatedEntities(videoParentDto: VideoParentDto) {
        // The loader is called at most once per view model while contentLists is non-null. Later
        // tab selections reuse the cached lists instead of loading the related entities again.
        if (contentLists == null) {
            contentLists =
                lazyLoadContentUseCase.loadLazily(
                    videoParentDto.relatedEntities,
                    viewModelScope,
                    videoParentDto.id
                )
        }
    }

    override fun onTabSelected() {
        viewModelScope.launch {
            // A null or non-video parent ends the coroutine without touching sectionsState.
            val contentListDtos =
                mediaParent as? VideoParentDto ?: return@launch

            // The element type is nullable because the added lists may contain nulls. Those are
            // dropped when the sections are built.
            val allContentLists = ArrayList<ContentListDto?>()

            //seasons episodes collections
            contentListDtos.seasons?.contents?.getOrNull(selectedTabIndex.value)?.let {
                (it as? VideoSeasonDto)?.let { season ->
                    allContentLists.addAll(season.episodesLists)
                    // The order of insertion sets the section order: episodes, then flagged
                    // associated entities, then related contents, then related entities.
                    if (isSeasonFeatureEnabled()) allContentLists.addAll(season.associatedEntities)
                }
            }

            //related content
            contentListDtos.relatedContents?.contents?.mapNotNull { it as? ContentListDto }
                ?.let {
                    if (isRelatedContentsEnabled()) allContentLists.addAll(it)
                }

            //related entities
            addRelatedEntities(contentListDtos)
            contentLists?.let { allContentLists.addAll(it) }

            sectionsState.value =
                multiContentStateMapper.buildUiStates(toContentListUis(allContentLists.filterNotNull()))
        }
    }

    override val typology: TypologyEnum
        get() = TypologyEnum.VIDEO_PARENT

    /**
     * The safe cast also covers a null parent, so the resume manager is only updated with a loaded
     * video parent.
     */
    override suspend fun loadChildContent() {
        mediaParent.let { parent ->
            (parent as? VideoParentDto)?.let {
                videoParentResumeUiManager.updateResume(it)
            }
        }
    }

    /**
     * The analytics event is sent only for a VideoParentDto. Other parent types are ignored here.
     */
    override fun onMediaParentLoaded() {
        mediaParent.let { parent ->
            (parent as? VideoParentDto)?.let { analyticsEventService.trackVideoParent(it) }
        }
    }
}
