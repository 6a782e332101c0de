/*
 * Koin definition function that builds ContentApi as an EntityDetailProvider from the
 * QUB_MOBILE_RETROFIT_V2 ContentService.
 */
package app.di2

import app.provider2.EntityDetailProvider
import catalog.ContentApi
import content.api.ContentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GmServiceSingleton : Function2<Scope, ParametersHolder, ContentApi> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContentApi {
    // The second argument is looked up with no qualifier and no parameters, and its type is taken
    // from the constructor.
    return EntityDetailProvider(
      scope.get<ContentService>(named("QUB_MOBILE_RETROFIT_V2"), null),
      scope.get(null, null)
    )
  }
}
