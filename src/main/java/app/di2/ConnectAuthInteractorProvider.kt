/*
 * Supplies a DeepLinkFilter implemented by NavigateDeepLinkFilter, which receives the unqualified
 * GetEntityDetailsUseCase from the scope. A new filter is built on each call.
 */
package app.di2

import deeplink.DeepLinkFilter
import deeplink.NavigateDeepLinkFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.GetEntityDetailsUseCase

internal object ConnectAuthInteractorProvider : (Scope, ParametersHolder) -> DeepLinkFilter {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinkFilter =
      NavigateDeepLinkFilter(getEntityDetailsUseCase=scope.get(qualifier=null,
      clazz=GetEntityDetailsUseCase::class))
}
