/*
 * Builds the ExclusiveContentService as an ExclusiveContentController. Its profile settings,
 * config provider, permission checker and message broker all come from the Koin scope.
 */
package app.di

import app.exclusive.ExclusiveContentController
import auth.AuthService
import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import app.messages.MessageBroker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.permission.PermissionChecker
import app.profile.ProfileSettings

internal object ConnectAuthFactoryDefinition: Function2<Scope, ParametersHolder, ExclusiveContentService> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ExclusiveContentService {
        // Each dependency is resolved only when invoke runs. The auth service must be the one
        // registered under the QUB_CONNECT_AUTH_SERVICE qualifier, so resolution fails if only an
        // unqualified AuthService binding exists.
        return ExclusiveContentController(
            appHelper = scope.get<ProfileSettings>(),
            configService = scope.get<AppConfigProvider>(),
            permissionService = scope.get<PermissionChecker>(),
            messagingService = scope.get<MessageBroker>(),
            authenticationService = scope.get<AuthService>(qualifier = named("QUB_CONNECT_AUTH_SERVICE")),
        )
    }
}
