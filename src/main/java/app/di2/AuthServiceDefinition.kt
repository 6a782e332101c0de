/*
 * Koin definition that binds CurrentRegionService to UpdateAndSaveUserRegionUseCase, combining the
 * default UserRegionService with the AuthService registered as QUB_CONNECT_AUTH_SERVICE.
 */
package app.di2

import app.profile6.UpdateAndSaveUserRegionUseCase
import app.user.region.CurrentRegionService
import app.user.region.UserRegionService
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class AuthServiceDefinition : Function2<Scope, ParametersHolder, CurrentRegionService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CurrentRegionService {
        val userRegionService = p1.get<UserRegionService>(UserRegionService::class, null, null)
        // Several definitions in this package resolve this same qualified AuthService binding.
        val authService2 = p1.get<AuthService>(AuthService::class, named("QUB_CONNECT_AUTH_SERVICE"), null)
        return UpdateAndSaveUserRegionUseCase(userRegionService, authService2)
    }
}
