/*
 * Builds the home page view model on top of HomePageViewModel, passing every constructor argument
 * except the permission and preference stores to the base class. When it is created, it starts a
 * coroutine that watches the stored account profile id and sets isPendingRefresh for each value
 * received, through ProfileIdObserver. It also reports whether the ILLICO_WITHOUT_AD permission is
 * granted.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.home3.HomePageViewModel
import app.multicontent2.ContentItemActions
import app.moreMenu.command.ShareCommand
import app.config2.AppConfigProvider
import app.permission.PermissionChecker
import app.prefs.PreferenceStore
import app.time2.Clock
import app.tracking.AnalyticsTracker
import com.sydarix.qub.common.media.dto.PermissionEnum
import content.lazy.ContentLazyLoader
import home.HomePagePagingSource
import annotations.Keep2
import kotlinx.coroutines.launch
import labels.PositionLabeler

@Keep2
internal class HomeViewModel(
    homePagePagingSource: HomePagePagingSource,
    lazyLoadContentUseCase: ContentLazyLoader,
    getCompleteInfoService: ContentItemActions,
    shareCommand: ShareCommand,
    clock: Clock,
    configService: AppConfigProvider,
    advertisementPositionResolver: PositionLabeler,
    private val permissionService: PermissionChecker,
    private val propertiesService: PreferenceStore,
    analyticsEventService: AnalyticsTracker

) : HomePageViewModel(
    homePagePagingSource,
    analyticsEventService,
    lazyLoadContentUseCase,
    getCompleteInfoService,
    shareCommand,
    clock,
    configService,
    advertisementPositionResolver
) {

    init {
        viewModelScope.launch {
            // The collect call suspends this coroutine while the flow keeps emitting, and it stops
            // at the latest when viewModelScope is cancelled.
            propertiesService.observeString("ACCOUNT_PROFILE_ID", "").collect(ProfileIdObserver(this@HomeViewModel))
        }
    }

    /**
     * Wraps the single permission value in a list and returns whatever isGranted reports for it.
     */
    fun hasIllicoWithoutAd() =
        permissionService.isGranted(listOf(PermissionEnum.ILLICO_WITHOUT_AD.value))

}
