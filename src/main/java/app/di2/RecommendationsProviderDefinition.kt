/*
 * Exposes a RecommendationsProviderHolder as RecommendationsProvider. It wraps the scope's
 * RecommendationsRepository binding.
 */
package app.di2

import app.recommendations.RecommendationsProvider
import app.recommendations.RecommendationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recommendations.RecommendationsProviderHolder

fun recommendationsProviderDefinition() : Function2<Scope, ParametersHolder, RecommendationsProvider> = object : Function2<Scope, ParametersHolder, RecommendationsProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RecommendationsProvider {
        // The lookup is for RecommendationsRepository, a different type from the
        // RecommendationRepository built in the sibling definition.
        return RecommendationsProviderHolder(
            recommendationsProvider = p1.get(clazz = RecommendationsRepository::class, qualifier = null, parameters = null)
        )
    }
}
