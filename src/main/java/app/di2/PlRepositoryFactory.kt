/*
 * Koin definition function that returns ProgressionProvider as a ProgressionFetcher, taking its
 * one dependency from an unqualified lookup by inferred type.
 */
package app.di2

import app.progression.ProgressionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import progression2.ProgressionFetcher

internal object PlRepositoryFactory :
  Function2<Scope, ParametersHolder, ProgressionProvider> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgressionProvider {
    return ProgressionFetcher(scope.get())
  }
}
