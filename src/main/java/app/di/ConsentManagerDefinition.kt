/*
 * Creates the EventTracker as a SegmentAnalyticsTracker without letting missing dependencies abort
 * creation. A failing androidContext() lookup is printed and replaced by a null context, and
 * getOrNull gives null when no properties service is defined.
 */
package app.di

import app.analytics6.SegmentAnalyticsTracker
import app.tracking.EventTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConsentManagerDefinition : (Scope, ParametersHolder) -> EventTracker {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): EventTracker {
        return SegmentAnalyticsTracker(
            context = try {
                scope.androidContext()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            },
            propertiesService = scope.getOrNull()
        )
    }
}
