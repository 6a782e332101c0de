/*
 * Drives the films page on top of MultiContentViewModel, and always uses the configuration's
 * movies slug both as the page to load and as the fallback slug. initialize starts following the
 * browse and refresh states. reloadPage fetches again: it starts the browse load, points the
 * profile repository at the shared live data and installs it as the paging source. Every non-null
 * content that is set is also sent to the analytics tracker.
 */
package films

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config2.AppConfigProvider
import app.content.mapper2.ContentListUiStateMapper
import app.exclusive.ExclusiveContentService
import app.home2.HomeDataSource
import app.home2.HomeRefresher
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import app.permission.PermissionChecker
import app.time2.Clock
import app.tracking.AnalyticsTracker
import com.sydarix.qub.common.media.dto.PermissionEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import kotlinx.coroutines.launch
import labels.PositionLabeler
import media.datasource.ReferenceEntitiesDataSource
import repository.ProfileRepository

/**
 * The films page: the page at the configuration's movies slug, refreshed when its browse state
 * says so, like the feed.
 */
class FilmsPageViewModel(
    private val profileRepository: ProfileRepository,
    contentItemActions: ContentItemActions,
    contentLazyLoader: ContentLazyLoader,
    exclusiveContentService: ExclusiveContentService,
    private val homeDataSource: HomeDataSource,
    homeRefresher: HomeRefresher,
    referenceEntitiesDataSource: ReferenceEntitiesDataSource?,
    contentListUiStateMapper: ContentListUiStateMapper?,
    shareCommand: ShareCommand,
    clock: Clock,
    appConfigProvider: AppConfigProvider,
    positionLabeler: PositionLabeler,
    private val permissionChecker: PermissionChecker,
    private val eventTracker: AnalyticsTracker,
) : MultiContentViewModel(
    lazyLoadContentUseCase = contentLazyLoader,
    pagingSource = profileRepository,
    getCompleteInfoService = contentItemActions,
    configService = appConfigProvider,
    exclusiveContentDialogService = exclusiveContentService,
    browseStateService = homeDataSource,
    refreshStateService = homeRefresher,
    referenceEntitiesDataSource = referenceEntitiesDataSource,
    multiContentStateMapper = contentListUiStateMapper,
    shareCommand = shareCommand,
    clock = clock,
    advertisementPositionResolver = positionLabeler
) {
    /**
     * The slug is read once, at construction, so a later configuration change does not move this
     * page to another slug.
     */
    private val moviesSlug = appConfigProvider.appConfig.moviesSlug

    override val fallbackSlug: String get() = moviesSlug

    /**
     * This page always accepts refresh requests.
     */
    override val isRefreshEnabled: Boolean get() = true

    /** Starts following the browse and refresh states of the movies page. */
    fun initialize() = listenToStateServices()

    fun reloadPage(keepStack: Boolean, forceRefresh: Boolean) {
        // The browse load runs in viewModelScope and is not awaited. The paging setup below
        // proceeds meanwhile, and the load is cancelled if the view model is cleared.
        viewModelScope.launch { homeDataSource.loadBrowse(moviesSlug) }
        profileRepository.initialize(pageStateLiveData, contentLiveData, MutableLiveData(), this, moviesSlug)
        // keepStack and forceRefresh are passed unchanged to the base class's paging setup.
        setPagingSource(profileRepository, keepStack, forceRefresh)
        // Marks the pending refresh as handled once the reload has been started.
        refreshRequiredLiveData.value = false
    }

    override fun setContent(content: ContentDto?) {
        super.setContent(content)
        // The base class stores the content first, and only non-null content is tracked.
        content?.let(eventTracker::trackContent)
    }

    /**
     * Checks the single ILLICO_WITHOUT_AD permission by its string value.
     */
    fun hasIllicoWithoutAdPermission() =
        permissionChecker.isGranted(listOf(PermissionEnum.ILLICO_WITHOUT_AD.value))
}
