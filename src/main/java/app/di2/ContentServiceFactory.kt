/*
 * Koin definition function that returns LocalLibrary as a LocalLibraryHolder, built from whatever
 * its constructor type resolves to in the scope.
 */
package app.di2

import app.media.usecase.LocalLibrary
import media.LocalLibraryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentServiceFactory : Function2<Scope, ParametersHolder, LocalLibrary> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocalLibrary {
    return LocalLibraryHolder(scope.get())
  }
}
