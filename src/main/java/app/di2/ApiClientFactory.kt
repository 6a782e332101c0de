/*
 * Koin factory function that ignores the scope and parameters and returns a newly built
 * LibraryContentFactory on each call.
 */
package app.di2

import library.cache.LibraryContentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientFactory : Function2<Scope, ParametersHolder, LibraryContentFactory> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LibraryContentFactory {
    return LibraryContentFactory()
  }
}
