/*
 * Builds the video PlaybackTracker for Koin from the qualified analytics event and progress
 * services; unlike the podcast tracker, it takes no cast service.
 */
package app.di2

import app.analytics3.VideoPlayerAnalytics
import app.tracking.PlaybackTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val AnalyticsServiceFactory: (Scope, ParametersHolder) -> PlaybackTracker = { scope, _ ->
    VideoPlayerAnalytics(
        analyticsEventService = scope.get(named("ANALYTICS_EVENT_SERVICE")),
        progressionService = scope.get(named("QUB_PROGRESS_SERVICE"))
    )
}
