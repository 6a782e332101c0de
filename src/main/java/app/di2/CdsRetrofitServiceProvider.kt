/*
 * Creates a CdsEntityDetailProvider as the EntityDetailsApi, feeding it the EntityApi registered
 * under the QUB_CDS_RETROFIT qualifier and the unqualified Logger2.
 */
package app.di2

import api.content.EntityApi
import app.content2.CdsEntityDetailProvider
import app.logging.Logger2
import catalog.EntityDetailsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Singleton provider of the CDS entity details API, backed by the service
 * registered under [QUB_CDS_RETROFIT].
 */
internal object CdsRetrofitServiceProvider : (Scope, ParametersHolder) ->
    EntityDetailsApi {
  public const val QUB_CDS_RETROFIT: String = "QUB_CDS_RETROFIT"

  /**
   * A new provider object is built on each call, and if either the named EntityApi or the Logger2
   * has no definition, Koin's get throws and nothing is returned.
   */
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EntityDetailsApi =
      CdsEntityDetailProvider(qubContentDeliveryService=scope.get(qualifier=named(QUB_CDS_RETROFIT),
      clazz=EntityApi::class), loggerService=scope.get(qualifier=null,
      clazz=Logger2::class))
}
