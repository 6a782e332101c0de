/*
 * Koin factory that wraps one scope-resolved dependency in a NextTracksUseCase, exposed as
 * NextTracksPort; parameters are unused.
 */
package app.di2

import media.nexttracks.NextTracksPort
import media.nexttracks.NextTracksUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CoreServiceFactory : (Scope, ParametersHolder) -> NextTracksPort {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NextTracksPort =
        NextTracksUseCase(scope.get())
}
