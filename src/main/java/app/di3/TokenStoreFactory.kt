/*
 * Koin definition that constructs a UserRegionViewModel from the current region service and the
 * named auth service of the requesting scope.
 */
package app.di3

import app.user.region.CurrentRegionService
import app.userregion.UserRegionViewModel
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * UserRegionViewModel factory: CurrentRegionService plus the auth service registered
 * under the `QUB_CONNECT_AUTH_SERVICE` qualifier.
 */
object TokenStoreFactory :
    Function2<Scope, ParametersHolder, UserRegionViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserRegionViewModel {
        // CurrentRegionService is resolved first, so its failure surfaces before the qualified
        // AuthService lookup is tried.
        return UserRegionViewModel(
            scope.get(CurrentRegionService::class, null, null),
            scope.get(
                AuthService::class,
                named("QUB_CONNECT_AUTH_SERVICE"),
                null
            ),
        )
    }
}
