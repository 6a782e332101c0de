package app.di2

import media.nexttracks.NextTracksUseCase
import media.nexttracks.NextTracksUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that builds NextTracksUseCaseImpl with one dependency from the requesting scope.
 */
object CoreServiceFactory : (Scope, ParametersHolder) -> NextTracksUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NextTracksUseCase =
        NextTracksUseCaseImpl(scope.get())
}
