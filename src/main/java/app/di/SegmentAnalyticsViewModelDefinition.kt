/*
 * Builds a ConnectionButtonsViewModel from eight dependencies resolved from the Koin scope.
 */
package app.di

import app.featureflags.FeatureChecker
import app.prefs.PreferenceStore
import app.tracking.AnalyticsTracker
import app.tracking.EventReporter
import auth.AuthService
import com.sydarix.qub.toolbox.analytics.SegmentTrackingObject
import connection2.ConnectionButtonsViewModel
import connection2.ConnectionNavigator
import app.profile6.AccountProfilesLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The auth service and both analytics dependencies are looked up by named qualifier, so those
 * exact names must be registered. The preference store, tracking object, feature checker,
 * navigator and profiles loader resolve by type alone, so a single binding of each type is enough.
 */
val SegmentAnalyticsViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    ConnectionButtonsViewModel(
        qubAuthenticationService = scope.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")),
        analyticsService = scope.get<EventReporter>(named("ANALYTICS_SERVICE")),
        analyticsEventService = scope.get<AnalyticsTracker>(named("ANALYTICS_EVENT_SERVICE")),
        propertiesService = scope.get<PreferenceStore>(),
        segmentTrackingObject = scope.get<SegmentTrackingObject>(),
        featureFlagService = scope.get<FeatureChecker>(),
        connectDisconnectRedirectionService = scope.get<ConnectionNavigator>(),
        getUserAccountProfilesUseCase = scope.get<AccountProfilesLoader>()
    )
}
