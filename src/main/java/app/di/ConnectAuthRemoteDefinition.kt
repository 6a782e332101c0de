/*
 * Builds an ItemUiStateFactory from the Android context and five dependencies resolved from the
 * Koin scope.
 */
package app.di

import app.config2.AppConfigProvider
import app.content.mapper2.ItemUiStateFactory
import app.featureflags.FeatureChecker
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import auth.AuthService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Only the AuthService is resolved by a named qualifier. An unqualified AuthService binding would
 * not satisfy it, and resolution would then fail when this definition runs.
 */
val ConnectAuthRemoteDefinition = { scope: Scope, _: ParametersHolder ->
    ItemUiStateFactory(
        context = scope.androidContext(),
        configService = scope.get<AppConfigProvider>(),
        authenticationService = scope.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")),
        permissionService = scope.get<PermissionChecker>(),
        featureFlagService = scope.get<FeatureChecker>(),
        stepDataFactory = scope.get<StepDataFactory>()
    )
}
