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
 * ItemUiStateFactory has the same context, config, permission, feature and step dependencies as
 * the card mappers, and it also needs the qualified AuthService.
 */
val ConnectAuthRemoteDefinition = { scope: Scope, _: ParametersHolder ->
    ItemUiStateFactory(
        context = scope.androidContext(),
        appConfigProvider = scope.get<AppConfigProvider>(),
        authService = scope.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")),
        permissionChecker = scope.get<PermissionChecker>(),
        featureChecker = scope.get<FeatureChecker>(),
        stepDataFactory = scope.get<StepDataFactory>()
    )
}
