/*
 * Builds the ProfileViewModel from fourteen dependencies resolved out of the Koin scope. It gets
 * the same set and argument names that FilmsPageViewModel receives in PlayerViewModelDefinition3.
 */
package app.di

import app.moreMenu.command.ShareCommand
import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import app.home2.HomeDataSource
import app.home2.HomeRefresher
import labels.PositionLabeler
import content.lazy.ContentLazyLoader
import app.content.mapper2.ContentListUiStateMapper
import app.multicontent2.ContentItemActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.permission.PermissionChecker
import profile.ProfileViewModel
import media.datasource.ReferenceEntitiesDataSource
import repository.ProfileRepository
import app.time2.Clock
import app.tracking.AnalyticsTracker

/**
 * Koin definition object whose invoke ignores the ParametersHolder, so parameters passed at
 * injection time have no effect.
 */
internal object ProfileViewModelDefinition4: Function2<Scope, ParametersHolder, ProfileViewModel> {
    // Responsible for creating ProfileViewModel with ProfileRepo, AnalyticsService and ContentLazyLoader injected
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel {
        // Besides the three collaborators named above, the view model also takes content actions,
        // home data and refresher, reference entities, the list UI mapper, share command, clock,
        // config, position labeler and permission checker. Only the event tracker is looked up by
        // the ANALYTICS_EVENT_SERVICE qualifier, so a missing named binding makes resolution fail
        // when the view model is created.
        return ProfileViewModel(
            profileRepository = scope.get<ProfileRepository>(),
            contentItemActions = scope.get<ContentItemActions>(),
            contentLazyLoader = scope.get<ContentLazyLoader>(),
            exclusiveContentService = scope.get<ExclusiveContentService>(),
            homeDataSource = scope.get<HomeDataSource>(),
            homeRefresher = scope.get<HomeRefresher>(),
            referenceEntitiesDataSource = scope.get<ReferenceEntitiesDataSource>(),
            contentListUiStateMapper = scope.get<ContentListUiStateMapper>(),
            shareCommand = scope.get<ShareCommand>(),
            clock = scope.get<Clock>(),
            appConfigProvider = scope.get<AppConfigProvider>(),
            positionLabeler = scope.get<PositionLabeler>(),
            permissionChecker = scope.get<PermissionChecker>(),
            eventTracker = scope.get<AnalyticsTracker>(qualifier = named("ANALYTICS_EVENT_SERVICE")),
        )
    }
}
