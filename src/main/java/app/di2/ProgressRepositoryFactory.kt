/*
 * Supplies the app ProgressionService with the remote ProgressionService, which is aliased because
 * the two share a name, built from the progress Retrofit, one type-resolved dependency and the
 * auth service.
 */
package app.di2

import app.progression.ProgressionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import progression.ProgressionService as RemoteProgressionService

val ProgressRepositoryFactory: (Scope, ParametersHolder) -> ProgressionService = { it, _ ->
    RemoteProgressionService(
        it.get(named("QUB_PROGRESS_RETROFIT")),
        it.get(),
        it.get(named("QUB_CONNECT_AUTH_SERVICE"))
    )
}
