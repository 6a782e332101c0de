/*
 * Builds an AuthUrlBuilder from three dependencies resolved from the Koin scope. The AuthService
 * is looked up by its named qualifier, so only a binding under that exact name satisfies it.
 */
package app.di

import app.config2.AppConfigProvider
import app.identity.GetAnonymousIdUseCase
import app.ui3.AuthUrlBuilder
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val AuthServiceDefinition2 = { scope: Scope, _: ParametersHolder ->
    AuthUrlBuilder(
        configService = scope.get<AppConfigProvider>(),
        qubAuthenticationService = scope.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")),
        getAnonymousIdUseCase = scope.get<GetAnonymousIdUseCase>()
    )
}
