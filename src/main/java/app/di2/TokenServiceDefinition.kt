/*
 * Koin definition that builds ReferenceEntitiesService around the default CdsEntityDetailsUseCase
 * binding.
 */
package app.di2

import app.playback5.ReferenceEntitiesService
import usecase.CdsEntityDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TokenServiceDefinition : Function2<Scope, ParametersHolder, ReferenceEntitiesService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReferenceEntitiesService {
        // Required, unqualified lookup: a missing CdsEntityDetailsUseCase makes resolution throw.
        val service = p1.get<CdsEntityDetailsUseCase>(CdsEntityDetailsUseCase::class,null,null)
        return ReferenceEntitiesService(service)
    }
}
