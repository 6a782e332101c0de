/*
 * Wraps the scope's RecommendationFetcher in a RecommendationsByTypeSource and exposes it as a
 * RecommendationRepository.
 */
package app.di2

import app.recommendations.RecommendationFetcher
import app.recommendations.RecommendationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recommendations.RecommendationsByTypeSource

fun recommendationRepositoryDefinition() : Function2<Scope, ParametersHolder, RecommendationRepository> = object : Function2<Scope, ParametersHolder, RecommendationRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RecommendationRepository {
        // The fetcher binding comes from the definition that adapts the QUB_MOBILE_RETROFIT_V2
        // ContentService.
        return RecommendationsByTypeSource(
            recommendationsByTypeProvider = p1.get<RecommendationFetcher>(qualifier = null, parameters = null, clazz = RecommendationFetcher::class)
        )
    }
}
