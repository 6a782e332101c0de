/*
 * Koin definition that adapts a ProgressionService into ProgressionApi by wrapping it in
 * ProgressionProvider.
 */
package app.di2

import app.progression.ProgressionService
import mobile.provider.ProgressionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import progression.api.ProgressionApi

internal class ProgressServiceDefinition2 : Function2<Scope, ParametersHolder, ProgressionApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProgressionApi {
        // Requires the ProgressionService registered as QUB_PROGRESS_SERVICE_2_SECONDS_TIMEOUT;
        // resolution throws if that name is unbound.
        val progressionService = p1.get<ProgressionService>(ProgressionService::class, named("QUB_PROGRESS_SERVICE_2_SECONDS_TIMEOUT"), null)
        return ProgressionProvider(progressionService)
    }

}
