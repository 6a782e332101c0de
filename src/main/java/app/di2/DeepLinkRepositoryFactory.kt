/*
 * Koin definition function that binds DeepLinkFilter to a WebDeepLinkFilter built from one
 * dependency resolved by constructor type inference.
 */
package app.di2

import deeplink.DeepLinkFilter
import deeplink.WebDeepLinkFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkRepositoryFactory :
  Function2<Scope, ParametersHolder, DeepLinkFilter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinkFilter {
      return WebDeepLinkFilter(scope.get())
  }
}
