/*
 * Koin definition that builds HomeFeedProvider as the FeedRepository over the qualified
 * ContentService; ConnectAuthServiceFactory resolves FeedRepository, so its use case can rest on
 * this provider.
 */
package app.di2

import app.home2.FeedRepository
import app.provider2.HomeFeedProvider
import content.api.ContentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MobileRetrofitServiceFactory : Function2<Scope, ParametersHolder, FeedRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FeedRepository {
        val service = scope.get<ContentService>(qualifier = named("QUB_MOBILE_RETROFIT_V2"))
        return HomeFeedProvider(service)
    }
}
