/*
 * Koin definition that binds NavigationRouter to CarrierAuthChecker, built from the default
 * CarrierCheckApi binding.
 */
package app.di2

import carrier.CarrierAuthChecker
import catalog.CarrierCheckApi
import usecase.NavigationRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SessionFactoryDefinition : Function2<Scope, ParametersHolder, NavigationRouter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NavigationRouter {
        // Required lookup that throws when no CarrierCheckApi is registered.
        val carrierApi = p1.get<CarrierCheckApi>(CarrierCheckApi::class, null, null)
        return CarrierAuthChecker(carrierApi)
    }
}
