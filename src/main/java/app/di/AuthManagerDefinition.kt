/*
 * Builds ProfileCreationEditionLogic from eight dependencies resolved from the Koin scope.
 */
package app.di

import app.profile4.ProfileCreationEditionLogic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class AuthManagerDefinition : (Scope, ParametersHolder) -> ProfileCreationEditionLogic {

    /**
     * Only the second argument uses a qualifier, QUB_CONNECT_AUTH_SERVICE; the other seven are
     * resolved by their positional parameter types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileCreationEditionLogic(
        scope.get(),
        scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
