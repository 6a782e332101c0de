/*
 * Builds the podcast PlaybackTracker for Koin: the analytics event and progress services are
 * resolved by qualifier, the cast service by type alone, and the parameters are ignored.
 */
package app.di2

import app.analytics3.PodcastPlayerAnalytics
import app.tracking.PlaybackTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val AnalyticsEventFactory: (Scope, ParametersHolder) -> PlaybackTracker = { scope, _ ->
    PodcastPlayerAnalytics(
        analyticsEventService = scope.get(named("ANALYTICS_EVENT_SERVICE")),
        castService = scope.get(),
        progressionService = scope.get(named("QUB_PROGRESS_SERVICE"))
    )
}
