/*
 * Koin definition that builds the AnalyticsTracker binding by wrapping the EventReporter
 * registered under ANALYTICS_SERVICE in AnalyticsTrackerImpl.
 */
package app.di2

import app.analytics3.AnalyticsTrackerImpl
import app.tracking.AnalyticsTracker
import app.tracking.EventReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class AnalyticsServiceDefinition : Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AnalyticsTracker {
        // Qualified lookup: Koin throws if no EventReporter is registered under this name.
        val systemProvider = p1.get<EventReporter>(EventReporter::class, named("ANALYTICS_SERVICE"), null)
        return AnalyticsTrackerImpl(systemProvider)
    }
}
