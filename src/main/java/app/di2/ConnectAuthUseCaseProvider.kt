/*
 * Creates a HomePageContentFetcher as the FetchHomePageContentUseCase, feeding it the
 * PageRepository, the ProgressionRemoteApi and the AuthService named QUB_CONNECT_AUTH_SERVICE.
 */
package app.di2

import app.home2.PageRepository
import app.progression.ProgressionRemoteApi
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import home2.HomePageContentFetcher
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import usecase.FetchHomePageContentUseCase

internal object ConnectAuthUseCaseProvider : (Scope, ParametersHolder) ->
    FetchHomePageContentUseCase {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FetchHomePageContentUseCase {
    val contentFetcher: PageRepository = scope.get(qualifier=null,
        clazz=PageRepository::class)
    val progressTracker: ProgressionRemoteApi =
        scope.get(qualifier=null,
        clazz=ProgressionRemoteApi::class)
    val authService: AuthService =
        scope.get(qualifier=named("QUB_CONNECT_AUTH_SERVICE"),
        clazz=AuthService::class)
    // Arguments are positional, so their order must follow HomePageContentFetcher's constructor:
    // the repository, then the progression API, then the auth service.
    return HomePageContentFetcher(contentFetcher, progressTracker, authService)
  }

}
