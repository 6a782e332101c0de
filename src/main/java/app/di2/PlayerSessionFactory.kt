package app.di2

import catalog.ProviderApi
import app.usecase.FetchAccountUrlUseCase
import media.provider.FetchProviderAccountUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps the unqualified ProviderApi in FetchProviderAccountUrlUseCase, exposed as
 * FetchAccountUrlUseCase; it has no other dependency.
 */
internal class PlayerSessionFactory : Function2<Scope, ParametersHolder, FetchAccountUrlUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FetchAccountUrlUseCase {
        val api = p1.get<ProviderApi>(ProviderApi::class, null, null)
        return FetchProviderAccountUrlUseCase(api)
    }
}
