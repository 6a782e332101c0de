/*
 * Creates a new Handler per request, bound to the Looper of the resolving thread; it throws if
 * that thread has none.
 */
package app.di3

import android.os.Handler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HandlerDefinition : (Scope, ParametersHolder) -> Handler {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Handler {
    return(
            Handler()
            )
    }
}
