/*
 * Koin definition function that supplies AvatarFetchService as an AvatarFetchDelegate built around
 * one dependency resolved from the scope by type.
 */
package app.di2

import app.profile6.AvatarFetchDelegate
import app.profile6.AvatarFetchService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShopServiceFactory : Function2<Scope, ParametersHolder, AvatarFetchService> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AvatarFetchService {
    return AvatarFetchDelegate(
      scope.get()
    )
  }
}
