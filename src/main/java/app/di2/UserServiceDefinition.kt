/*
 * Koin definition that binds ProfileUpdateService to ProfileUpdateDelegate, which wraps the
 * default UserProfileApi.
 */
package app.di2

import app.profile.provider.UserProfileApi
import app.profile6.ProfileUpdateDelegate
import app.profile6.ProfileUpdateService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UserServiceDefinition : Function2<Scope, ParametersHolder, ProfileUpdateService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileUpdateService {
        // This is the same unqualified UserProfileApi that the profile-edit and account-profile
        // definitions use.
        val profileDataSource = p1.get<UserProfileApi>(UserProfileApi::class, null, null)
        return ProfileUpdateDelegate(profileDataSource)
    }

}
