package app.di3

import app.license.ExpiryObserver
import app.license.ExpiryTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ExpiryObserver factory. Requires no deps and returns a fresh instance on each call.
 */
object ModelFactory :
    Function2<Scope, ParametersHolder, ExpiryObserver> {
    /**
     * Returned as the ExpiryObserver interface. The scope is never consulted.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ExpiryObserver = ExpiryTracker()
}
