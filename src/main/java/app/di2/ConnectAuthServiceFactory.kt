/*
 * Koin definition for the home feed use case: it resolves a FeedRepository and a qualified
 * AuthService, then passes both to the app.homefeed implementation, which is aliased on import so
 * it does not clash with the interface of the same name.
 */
package app.di2

import app.home2.FeedRepository
import auth.AuthService
import usecase.FetchHomeFeedContentUseCase
import app.homefeed.FetchHomeFeedContentUseCase as FetchHomeFeedContentUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConnectAuthServiceFactory : Function2<Scope, ParametersHolder, FetchHomeFeedContentUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FetchHomeFeedContentUseCase {
        val repository = scope.get<FeedRepository>()
        // The named qualifier picks out one AuthService binding, and Koin fails resolution if no
        // definition carries that name.
        val authService = scope.get<AuthService>(qualifier = named("QUB_CONNECT_AUTH_SERVICE"))
        return FetchHomeFeedContentUseCaseImpl(repository, authService)
    }
}
