/*
 * Koin definition function that binds ProfileDeleteService to a ProfileDeleteDelegate, with its
 * one dependency fetched from the scope by inferred type.
 */
package app.di2

import app.profile6.ProfileDeleteDelegate
import app.profile6.ProfileDeleteService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WlServiceFactory : Function2<Scope, ParametersHolder, ProfileDeleteService> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileDeleteService {
    return ProfileDeleteDelegate(scope.get())
  }
}
