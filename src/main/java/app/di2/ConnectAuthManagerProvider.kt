/*
 * Assembles app.media.entity.GetEntityDetailsWithProgressionUseCase, returned as the imported
 * usecase type of the same simple name. It draws on the entity-details use case, the progression
 * API, the recommendation repository and the AuthService named QUB_CONNECT_AUTH_SERVICE.
 */
package app.di2

import app.progression.ProgressionRemoteApi
import app.recommendations.RecommendationRepository
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import usecase.GetEntityDetailsUseCase
import usecase.GetEntityDetailsWithProgressionUseCase

internal object ConnectAuthManagerProvider : (Scope, ParametersHolder) ->
    GetEntityDetailsWithProgressionUseCase {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetEntityDetailsWithProgressionUseCase {
    val repository: GetEntityDetailsUseCase =
        scope.get(qualifier=null, clazz=GetEntityDetailsUseCase::class)
    val progressRepository: ProgressionRemoteApi =
        scope.get(qualifier=null,
        clazz=ProgressionRemoteApi::class)
    val streamUrlProvider: RecommendationRepository = scope.get(qualifier=null,
        clazz=RecommendationRepository::class)
    val tokenProvider: AuthService =
        scope.get(qualifier=named("QUB_CONNECT_AUTH_SERVICE"),
        clazz=AuthService::class)
    // The fully qualified name is needed because the imported usecase type already takes the
    // simple name. Named arguments route the RecommendationRepository to
    // fetchRecommendationsByTypeUseCase and the AuthService to authenticationService, whatever the
    // local variables are called.
    return app.media.entity.GetEntityDetailsWithProgressionUseCase(entityDetailsUseCase=repository,
        progressionUseCase=progressRepository, authenticationService=tokenProvider,
        fetchRecommendationsByTypeUseCase=streamUrlProvider)
  }
}
