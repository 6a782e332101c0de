/*
 * Builds ProfileSelectionLogic from five dependencies taken from the Koin scope.
 */
package app.di

import app.profile5.ProfileSelectionLogic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class AuthServiceDefinition : (Scope, ParametersHolder) -> ProfileSelectionLogic {

    /**
     * The first argument is the binding qualified QUB_CONNECT_AUTH_SERVICE, and the remaining four
     * are resolved by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileSelectionLogic(
        scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
