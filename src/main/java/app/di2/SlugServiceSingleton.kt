/*
 * Koin definition function that provides SlugResolver as a SlugServiceProvider wrapping the
 * SlugApi bound under the SLUG_SERVICE_RETROFIT qualifier. It ignores the parameters holder.
 */
package app.di2

import app.slug2.SlugServiceProvider
import app.slug3.SlugApi
import app.slug4.SlugResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SlugServiceSingleton : Function2<Scope, ParametersHolder, SlugResolver> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SlugResolver {
    return SlugServiceProvider(
      scope.get<SlugApi>(named("SLUG_SERVICE_RETROFIT"), null)
    )
  }
}
