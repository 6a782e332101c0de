/*
 * Builds the HomeFeedViewModel, filling its first argument from the definition qualified
 * "ANALYTICS_EVENT_SERVICE" and resolving the other eleven by constructor parameter type.
 */
package app.di3

import home.HomeFeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object AnalyticsServiceDefinition : (Scope, ParametersHolder) -> HomeFeedViewModel {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): HomeFeedViewModel {
        // Arguments are positional, so the qualified lookup must stay first, and any unregistered
        // type throws only when this runs, not at module load.
        return (
                HomeFeedViewModel(
                    scope.get(named("ANALYTICS_EVENT_SERVICE")),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                )
                )
    }
}
