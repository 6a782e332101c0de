/*
 * Wraps the AccountProfileApi registered under a named qualifier in a ProfileDetailProvider and
 * exposes it only as UserProfileApi.
 */
package app.di

import app.profile.provider.ProfileDetailProvider
import app.userapi.AccountProfileApi
import app.profile.provider.UserProfileApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val ProfileDetailRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    ProfileDetailProvider(
        profileDetailService = scope.get<AccountProfileApi>(named("PROFILE_DETAIL_RETROFIT"))
    ) as UserProfileApi
}
