/*
 * Koin definition function that builds TransactionApi as a RealEstateProvider over the WidgetApi
 * registered under the REAL_ESTATE_RETROFIT qualifier. A missing definition makes resolution
 * throw.
 */
package app.di2

import app.network.widget.WidgetApi
import app.provider.TransactionApi
import app.realestate.provider.RealEstateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RealEstateServiceSingleton : Function2<Scope, ParametersHolder, TransactionApi> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TransactionApi {
    return RealEstateProvider(
      scope.get<WidgetApi>(named("REAL_ESTATE_RETROFIT"), null)
    )
  }
}
