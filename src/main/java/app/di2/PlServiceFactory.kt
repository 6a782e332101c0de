/*
 * Koin definition function that provides ProgressionRemoteApi as a ProgressionRepository over a
 * single dependency that Koin resolves from the constructor's parameter type.
 */
package app.di2

import app.progression.ProgressionRemoteApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import progression2.ProgressionRepository

internal object PlServiceFactory : Function2<Scope, ParametersHolder, ProgressionRemoteApi> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgressionRemoteApi {
    return ProgressionRepository(
      scope.get()
    )
  }
}
