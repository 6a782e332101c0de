package app.di2

import app.library.ContentLibrary
import library.cache.LibraryDataCache
import library.cache.LibraryContentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompositeServiceFactory2 : Function2<Scope, ParametersHolder, ContentLibrary> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContentLibrary {
    // The first argument is inferred from the constructor, while the second names LibraryContentFactory
    // explicitly and without a qualifier.
    return LibraryDataCache(
      scope.get(), scope.get<LibraryContentFactory>()
    )
  }
}
