/*
 * Adapts the ContentService bound under QUB_MOBILE_RETROFIT_V2 into a
 * RecommendationsByTypeProvider, which is registered as a RecommendationFetcher.
 */
package app.di2

import app.provider2.RecommendationsByTypeProvider
import app.recommendations.RecommendationFetcher
import content.api.ContentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The qualifier must match the name under which ContentService was registered, or get throws.
 */
fun mobileRetrofitDefinition(): Function2<Scope, ParametersHolder, RecommendationFetcher> = { p1, p2 ->
    val qualifier = named("QUB_MOBILE_RETROFIT_V2")
    val contentService = p1.get<ContentService>( clazz = ContentService::class, qualifier = qualifier, parameters = null)
    RecommendationsByTypeProvider(contentService)
}
