/*
 * Koin definition that binds ProfileEditService to ProfileEditDelegate, which receives only the
 * default UserProfileApi.
 */
package app.di2

import app.profile.provider.UserProfileApi
import app.profile6.ProfileEditService
import app.profile6.ProfileEditDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProfileServiceDefinition : Function2<Scope, ParametersHolder, ProfileEditService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileEditService {
        // This is the same unqualified UserProfileApi lookup that UserServiceDefinition and
        // AuthRepositoryDefinition use.
        val profileDataSource = p1.get<UserProfileApi>(UserProfileApi::class,null,null)
        return ProfileEditDelegate(profileDataSource)
    }
}
