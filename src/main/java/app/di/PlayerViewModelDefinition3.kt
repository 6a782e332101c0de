/*
 * Builds the FilmsPageViewModel by resolving its fourteen dependencies from the Koin scope each
 * time invoke runs. The dependency list matches ProfileViewModelDefinition4 argument for argument,
 * and only the constructed class differs.
 */
package app.di

import app.moreMenu.command.ShareCommand
import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import films.FilmsPageViewModel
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
import media.datasource.ReferenceEntitiesDataSource
import repository.ProfileRepository
import app.time2.Clock
import app.tracking.AnalyticsTracker

/**
 * Koin definition object whose invoke returns a FilmsPageViewModel and ignores the
 * ParametersHolder.
 */
internal object PlayerViewModelDefinition3: Function2<Scope, ParametersHolder, FilmsPageViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FilmsPageViewModel {
        // Named arguments let this order differ from the constructor's. The
        // ExclusiveContentService comes from its unqualified binding, and
        // ConnectAuthFactoryDefinition builds one such service. The tracker must be the
        // AnalyticsTracker registered as ANALYTICS_EVENT_SERVICE. All the other lookups use
        // unqualified bindings, so if any of them is missing, resolution fails when the view model
        // is built.
        return FilmsPageViewModel(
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
