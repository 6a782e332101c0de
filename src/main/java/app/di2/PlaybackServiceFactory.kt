/*
 * Koin factory that returns a CurrentEntityFetcher as the CurrentEntityQuery, built from one
 * dependency looked up in the scope; parameters are unused.
 */
package app.di2

import currententity.CurrentEntityQuery
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import progression2.CurrentEntityFetcher

object PlaybackServiceFactory : (Scope, ParametersHolder) -> CurrentEntityQuery {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrentEntityQuery =
        CurrentEntityFetcher(scope.get())
}
