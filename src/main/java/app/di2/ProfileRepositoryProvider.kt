/*
 * Creates a ReferenceEntitiesDataSource from the unqualified ReferenceEntitiesService,
 * AppConfigProvider and Clock in the scope.
 */
package app.di2

import app.config2.AppConfigProvider
import app.playback5.ReferenceEntitiesService
import app.time2.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import media.datasource.ReferenceEntitiesDataSource

internal object ProfileRepositoryProvider : (Scope, ParametersHolder) -> ReferenceEntitiesDataSource {
  /**
   * All three arguments are named, so their order in the call does not matter, and each lookup
   * throws if its type has no definition.
   */
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReferenceEntitiesDataSource =
      ReferenceEntitiesDataSource(referenceEntitiesService=scope.get(qualifier=null,
      clazz=ReferenceEntitiesService::class), configService=scope.get(qualifier=null,
      clazz=AppConfigProvider::class), clock=scope.get(qualifier=null,
      clazz=Clock::class))
}
