/*
 * Koin definition that assembles an ExclusiveContentController and hands it out as
 * ExclusiveContentService, pulling five collaborators from the requesting scope.
 */
package app.di3

import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentController
import app.exclusive.ExclusiveContentService
import app.messages.MessageBroker
import app.permission.PermissionChecker
import app.profile.ProfileSettings
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * ExclusiveContentService factory, backed by an ExclusiveContentController.
 *
 * The auth service is looked up under the `QUB_CONNECT_AUTH_SERVICE` qualifier.
 */
object AuthRepositoryFactory :
    Function2<Scope, ParametersHolder, ExclusiveContentService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ExclusiveContentService {
        // Arguments are resolved left to right in constructor order, and the first missing binding
        // throws from Scope.get and stops the rest. The AuthService lookup matches only a
        // definition registered under that exact name, so an unqualified AuthService binding does
        // not satisfy it.
        return ExclusiveContentController(
            scope.get(ProfileSettings::class, null, null),
            scope.get(AppConfigProvider::class, null, null),
            scope.get(PermissionChecker::class, null, null),
            scope.get(MessageBroker::class, null, null),
            scope.get(
                AuthService::class,
                named("QUB_CONNECT_AUTH_SERVICE"),
                null
            ),
        )
    }
}
