/*
 * Koin definition function that provides ProfileAvatarsProvider as a ProfileAvatarsDelegate around
 * one dependency that Koin resolves by the constructor's parameter type.
 */
package app.di2

import app.profile6.ProfileAvatarsDelegate
import app.profile6.ProfileAvatarsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WlRepositoryFactory : Function2<Scope, ParametersHolder, ProfileAvatarsProvider> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileAvatarsProvider {
    return ProfileAvatarsDelegate(
      scope.get()
    )
  }
}
