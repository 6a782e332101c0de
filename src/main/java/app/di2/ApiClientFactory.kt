package app.di2

import library.cache.LibraryCache
import library.cache.LibraryProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientFactory : Function2<Scope, ParametersHolder, LibraryProvider> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LibraryProvider {
    // The single dependency is resolved by the constructor's parameter type, and resolution throws
    // if none is registered.
    return LibraryCache(scope.get())
  }
}
