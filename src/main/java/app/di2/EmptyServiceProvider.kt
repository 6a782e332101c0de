/*
 * Returns a new TimberLogger as the Logger2 each time it is invoked, without resolving any other
 * dependency from the scope.
 */
package app.di2

import app.logging.Logger2
import app.playback5.TimberLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton provider of the [Logger2] implementation.
 */
internal object EmptyServiceProvider : (Scope, ParametersHolder) -> Logger2 {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Logger2 = TimberLogger()
}
