/*
 * Provides a TokenRefresher implemented by RefreshTokenIfNeededUseCase, combining the unqualified
 * ProviderApi with the AuthService registered under QUB_CONNECT_AUTH_SERVICE. That is the same
 * qualifier the other ConnectAuth providers use for their auth service.
 */
package app.di2

import app.session.RefreshTokenIfNeededUseCase
import app.session.TokenRefresher
import auth.AuthService
import catalog.ProviderApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConnectAuthServiceProvider : (Scope, ParametersHolder) -> TokenRefresher {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenRefresher =
      RefreshTokenIfNeededUseCase(userServiceProvider=scope.get(qualifier=null,
      clazz=ProviderApi::class), authenticationService=scope.get(qualifier=named("QUB_CONNECT_AUTH_SERVICE"),
      clazz=AuthService::class))
}
