/*
 * Koin definition function that ignores its scope and parameters and builds a new
 * ComscoreEventTracker, exposed as an EventTracker.
 */
package app.di

import app.analytics6.ComscoreEventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.tracking.EventTracker

internal object AnalyticsServiceDefinition: Function2<Scope, ParametersHolder, EventTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventTracker = ComscoreEventTracker()
}
