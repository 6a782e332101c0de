/*
 * Supplies RecommendationsRepository as a QubProvider over the ContentService bound under
 * QUB_MOBILE_RETROFIT_V2.
 */
package app.di2

import content.api.ContentService
import app.recommendations.RecommendationsRepository
import app.provider2.QubProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// RetrofitClientDefinition — factory building a QubProvider over the mobile v2 ContentService.
internal object RetrofitClientDefinition : Lambda<RecommendationsRepository>(2), Function2<Scope, ParametersHolder, RecommendationsRepository> {
    /**
     * Without the qualifier, Koin would look up an unqualified ContentService binding, which is a
     * different definition key.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): RecommendationsRepository =
        QubProvider(p1.get<ContentService>(named("QUB_MOBILE_RETROFIT_V2")))
}
