/*
 * A page view model over MultiContentViewModel that shows the page at the configured shows slug,
 * which also serves as its fallback slug. start hooks up the base class's state listening. fetch
 * then loads the browse data for that slug in viewModelScope and, meanwhile, points the paging
 * repository at the base class's page and content live data before handing it to setPagingSource.
 * Each content set through setContent goes to the base class first and then to analytics.
 */
package profile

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
 * The shows page (ShowFragment): the page at the configuration's shows slug, built from the films
 * page's dependencies (ProfileViewModelDefinition4) and loaded like it.
 */
class ProfileViewModel(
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
    contentLazyLoader, profileRepository, contentItemActions, appConfigProvider, exclusiveContentService,
    homeDataSource, homeRefresher, referenceEntitiesDataSource, contentListUiStateMapper, shareCommand,
    clock, positionLabeler
) {
    /**
     * Read once, when the view model is built, so a later change to the configuration is not seen
     * here.
     */
    private val showsSlug = appConfigProvider.appConfig.showsSlug

    override val fallbackSlug: String get() = showsSlug

    override val isRefreshEnabled: Boolean get() = true

    /** Starts following the browse and refresh states of the shows page. */
    fun start() = listenToStateServices()

    /**
     * The browse load runs asynchronously, so the paging setup below does not wait for it; every
     * fetch clears the refresh-required flag, whether or not forceRefresh is set.
     */
    fun fetch(keepStack: Boolean, forceRefresh: Boolean) {
        viewModelScope.launch { homeDataSource.loadBrowse(showsSlug) }
        profileRepository.initialize(pageStateLiveData, contentLiveData, MutableLiveData(), this, showsSlug)
        setPagingSource(profileRepository, keepStack, forceRefresh)
        refreshRequiredLiveData.value = false
    }

    /** Whether the error screen offers the downloads, which need this permission. */
    fun loadingErrorState() =
        permissionChecker.isGranted(listOf(PermissionEnum.ILLICO_WITHOUT_AD.value))

    override fun setContent(content: ContentDto?) {
        super.setContent(content)
        // Null content still reaches the base class but is not tracked.
        content?.let(eventTracker::trackContent)
    }
}
