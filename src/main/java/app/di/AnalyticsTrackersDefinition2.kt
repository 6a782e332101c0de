/*
 * Builds one composite event reporter from whichever analytics trackers are bound in the scope,
 * together with the platform name and the properties service.
 */
package app.di

import app.analytics3.CompositeAnalyticsTracker
import app.tracking.EventReporter
import app.tracking.EventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * getOrNull with listOfNotNull drops any tracker that has no binding; for example, with only
 * Segment and Firebase bound, the list holds those two in that order. The platform name and
 * properties service are still required.
 */
fun AnalyticsTrackersDefinition2(scope: Scope, parametersHolder: ParametersHolder): EventReporter = CompositeAnalyticsTracker(
    analyticsProviderList = listOfNotNull(
        scope.getOrNull<EventTracker>(named("ANALYTICS_SEGMENT")),
        scope.getOrNull<EventTracker>(named("ANALYTICS_FIREBASE")),
        scope.getOrNull<EventTracker>(named("ANALYTICS_COMSCORE")),
        scope.getOrNull<EventTracker>(named("ANALYTICS_OPTABLE"))
    ),
    platformName = scope.get(named("PLATFORM_NAME")),
    propertiesService = scope.get()
)
