/*
 * Builds a ContentCardMapper with its call-to-action button disabled. The context and four
 * dependencies are resolved from the Koin scope.
 */
package app.di

import app.config2.AppConfigProvider
import app.content.mapper2.CardItemFactory
import app.content.mapper2.ContentCardMapper
import app.featureflags.FeatureChecker
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The cast fixes the lambda's return type to CardItemFactory, so callers of this definition see
 * only that interface and not the concrete mapper.
 */
val DeviceRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    ContentCardMapper(
        context = scope.androidContext(),
        configService = scope.get<AppConfigProvider>(),
        permissionService = scope.get<PermissionChecker>(),
        featureFlagService = scope.get<FeatureChecker>(),
        displayCtaButton = false,
        stepDataFactory = scope.get<StepDataFactory>()
    ) as CardItemFactory
}
