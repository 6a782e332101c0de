/*
 * Supplies A2dpReflection as an A2dpReflectionHelper, which takes its logger service by type from
 * the scope.
 */
package app.di2

import app.bluetooth.A2dpReflection
import app.bluetooth.A2dpReflectionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ResourceWrapperFactory: (Scope, ParametersHolder) -> A2dpReflection = { scope, _ ->
    A2dpReflectionHelper(loggerService = scope.get())
}
