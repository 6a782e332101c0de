/*
 * Koin definition function that binds TransactionService to a TransactionRepository, which
 * receives one dependency resolved from the scope by inferred type.
 */
package app.di2

import app.realestate.TransactionRepository
import app.transaction.TransactionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RlServiceFactory : Function2<Scope, ParametersHolder, TransactionService> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TransactionService {
    return TransactionRepository(
      scope.get()
    )
  }
}
