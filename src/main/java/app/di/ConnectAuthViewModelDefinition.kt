/*
 * Koin definition that creates a ConnectAuthViewModel and ignores its parameters.
 */
package app.di

import auth.AuthService
import connect.ConnectAuthViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConnectAuthViewModelDefinition: Function2<Scope, ParametersHolder, ConnectAuthViewModel> {

    // Responsible for creating ConnectAuthViewModel with the connect auth service injected
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectAuthViewModel {
        // Looking up by the QUB_CONNECT_AUTH_SERVICE qualifier selects that named AuthService
        // binding rather than any unqualified one.
        return ConnectAuthViewModel(
            authService = scope.get<AuthService>(qualifier = named("QUB_CONNECT_AUTH_SERVICE"))
        )
    }
}
