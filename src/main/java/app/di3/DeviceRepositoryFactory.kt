/*
 * Koin definition that constructs a StoryUrlBuilder from configuration, the named auth service and
 * the anonymous-id use case, all drawn from the requesting scope.
 */
package app.di3

import app.config2.AppConfigProvider
import app.story.StoryUrlBuilder
import auth.AuthService
import app.identity.GetAnonymousIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * StoryUrlBuilder factory.
 *
 * DI deps (3 total): AppConfigProvider, AuthService (under the
 * QUB_CONNECT_AUTH_SERVICE qualifier) and GetAnonymousIdUseCase.
 */
object DeviceRepositoryFactory :
    Function2<Scope, ParametersHolder, StoryUrlBuilder> {
    override fun invoke(scope: Scope, params: ParametersHolder): StoryUrlBuilder {
        // The three lookups run in argument order, so a failure in a later one happens after the
        // earlier ones have already been resolved.
        return StoryUrlBuilder(
            scope.get(AppConfigProvider::class, null, null),
            scope.get(
                AuthService::class,
                named("QUB_CONNECT_AUTH_SERVICE"),
                null
            ),
            scope.get(GetAnonymousIdUseCase::class, null, null),
        )
    }
}
