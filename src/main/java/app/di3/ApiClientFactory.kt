/*
 * Koin definition that produces a SponsorsViewModel from the AppConfigProvider found in the
 * requesting scope.
 */
package app.di3

import app.config2.AppConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sponsors.SponsorsViewModel

/**
 * SponsorsViewModel factory.
 *
 * Takes a single AppConfigProvider dep.
 */
object ApiClientFactory :
    Function2<Scope, ParametersHolder, SponsorsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SponsorsViewModel {
        // The lookup is unqualified, and Scope.get throws if no AppConfigProvider definition is
        // reachable, so the view model is never built without config.
        return SponsorsViewModel(
            scope.get(AppConfigProvider::class, null, null)
        )
    }
}
