/*
 * Creates a ProfileAvatarLogic from the avatars provider and the app config provider, both
 * resolved by type from the Koin scope.
 */
package app.di

import app.config2.AppConfigProvider
import app.profile6.ProfileAvatarsProvider
import app.profile3.ProfileAvatarLogic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ConnectAuthRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    ProfileAvatarLogic(
        getAvatarsUseCase = scope.get<ProfileAvatarsProvider>(),
        configService = scope.get<AppConfigProvider>()
    )
}
