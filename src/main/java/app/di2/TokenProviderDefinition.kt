/*
 * Koin definition that binds PermissionChecker to AuthPermissionChecker, whose only input is the
 * AuthService registered as QUB_CONNECT_AUTH_SERVICE.
 */
package app.di2

import app.permission.PermissionChecker
import app.permission3.AuthPermissionChecker
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class TokenProviderDefinition : Function2<Scope, ParametersHolder, PermissionChecker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PermissionChecker {
        // Throws during resolution if that qualified AuthService is not registered.
        val authService2 = p1.get<AuthService>(AuthService::class, named("QUB_CONNECT_AUTH_SERVICE"), null)
        return AuthPermissionChecker(authService2)
    }
}
