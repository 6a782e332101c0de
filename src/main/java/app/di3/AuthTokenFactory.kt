/*
 * Koin definition that builds a FeedRegionResolver around the named AuthService from the
 * requesting scope.
 */
package app.di3

import auth.AuthService
import feed.FeedRegionResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * FeedRegionResolver factory.
 *
 * DI dep: AuthService, registered under the `QUB_CONNECT_AUTH_SERVICE` qualifier.
 */
object AuthTokenFactory :
    Function2<Scope, ParametersHolder, FeedRegionResolver> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeedRegionResolver {
        // named() yields a string qualifier, so this lookup throws unless a definition uses that
        // exact name, even when an unqualified AuthService exists.
        return FeedRegionResolver(
            scope.get(
                AuthService::class,
                named("QUB_CONNECT_AUTH_SERVICE"),
                null
            ),
        )
    }
}
