/*
 * Koin definition that resolves GetEntityDetailsWithProgressionUseCase from the calling scope and
 * wraps it in LazyLoadContentUseCase, which callers see only as a ContentLazyLoader.
 */
package app.di2

import app.media.content.LazyLoadContentUseCase
import content.lazy.ContentLazyLoader
import usecase.GetEntityDetailsWithProgressionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountServiceFactory : Function2<Scope, ParametersHolder, ContentLazyLoader> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContentLazyLoader {
        val useCase = scope.get<GetEntityDetailsWithProgressionUseCase>()
        return LazyLoadContentUseCase(useCase)
    }
}
