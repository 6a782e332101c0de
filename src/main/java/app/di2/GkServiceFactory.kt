/*
 * Koin definition function that supplies GetAnonymousIdUseCase as an AnonymousIdProvider, whose
 * single argument comes from an unqualified scope lookup.
 */
package app.di2

import app.identity.GetAnonymousIdUseCase
import app.identity.AnonymousIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GkServiceFactory : Function2<Scope, ParametersHolder, GetAnonymousIdUseCase> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetAnonymousIdUseCase {
    return AnonymousIdProvider(scope.get())
  }
}
