/*
 * Koin definition that binds AccountProfilesLoader to GetUserAccountProfilesUseCase, built from
 * the unqualified UserProfileApi and PreferenceStore bindings.
 */
package app.di2

import app.prefs.PreferenceStore
import app.profile.provider.UserProfileApi
import app.profile6.AccountProfilesLoader
import app.profile6.GetUserAccountProfilesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AuthRepositoryDefinition : Function2<Scope, ParametersHolder, AccountProfilesLoader> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountProfilesLoader {
        // Both lookups pass no qualifier and no parameters, so the default binding of each type is
        // used.
        val dataSource = p1.get<UserProfileApi>(UserProfileApi::class, null,null)
        val preferenceStore = p1.get<PreferenceStore>(PreferenceStore::class, null,null)
        return GetUserAccountProfilesUseCase(dataSource, preferenceStore)
    }

}
