/*
 * Koin definition function that builds the GetEntityDetailsUseCase binding as a
 * RegionalizedEntityDetailsUseCase. It pairs the unqualified ContentApi with the AuthService
 * registered under the QUB_CONNECT_AUTH_SERVICE qualifier.
 */
package app.di2

import app.media.entity.RegionalizedEntityDetailsUseCase
import usecase.GetEntityDetailsUseCase
import auth.AuthService
import catalog.ContentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConnectAuthServiceFactory2 : Function2<Scope, ParametersHolder, GetEntityDetailsUseCase> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetEntityDetailsUseCase {
    val contentApi: ContentApi = scope.get()
    val authService: AuthService = scope.get(named("QUB_CONNECT_AUTH_SERVICE"), null)
    // The AuthService goes first and the ContentApi second, and resolution throws if either
    // definition is absent.
    return RegionalizedEntityDetailsUseCase(
      authService,
      contentApi
    )
  }
}
