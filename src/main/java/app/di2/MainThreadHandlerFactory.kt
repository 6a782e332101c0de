/*
 * Provides a LooperHandler bound to the main looper; neither the scope nor the parameters are
 * used.
 */
package app.di2

import android.os.Looper
import media.util.LooperHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MainThreadHandlerFactory: (Scope, ParametersHolder) -> LooperHandler = { _, _ ->
    LooperHandler(Looper.getMainLooper())
}
