/*
 * Koin definition that returns a new SystemClock2 as the Clock, needing no dependencies from the
 * scope.
 */
package app.di2

import app.time2.Clock
import app.timing.SystemClock2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleObjectFactory : Function2<Scope, ParametersHolder, Clock> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Clock {
        return SystemClock2()
    }
}
