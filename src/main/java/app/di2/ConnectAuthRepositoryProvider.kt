/*
 * Builds GetCdsEntityDetailsUseCase as the CdsEntityDetailsUseCase from the unqualified
 * EntityDetailsApi, the ProgressionRemoteApi and the AuthService registered as
 * QUB_CONNECT_AUTH_SERVICE.
 */
package app.di2

import app.media.entity.GetCdsEntityDetailsUseCase
import app.progression.ProgressionRemoteApi
import auth.AuthService
import catalog.EntityDetailsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import usecase.CdsEntityDetailsUseCase

internal object ConnectAuthRepositoryProvider : (Scope, ParametersHolder) ->
    CdsEntityDetailsUseCase {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CdsEntityDetailsUseCase {
    // The EntityDetailsApi held in errorMapper is passed on as cdsEntityDetailProvider.
    // CdsRetrofitServiceProvider produces a value of this type.
    val errorMapper: EntityDetailsApi = scope.get(qualifier=null,
        clazz=EntityDetailsApi::class)
    val configProvider: ProgressionRemoteApi =
        scope.get(qualifier=null,
        clazz=ProgressionRemoteApi::class)
    val authProvider: AuthService =
        scope.get(qualifier=named("QUB_CONNECT_AUTH_SERVICE"),
        clazz=AuthService::class)
    return GetCdsEntityDetailsUseCase(cdsEntityDetailProvider=errorMapper, progressionUseCase=configProvider,
        authenticationService=authProvider)
  }

}
