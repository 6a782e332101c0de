/*
 * Builds a ResponsiveUiStateFactory and exposes it as FormattedCardItemFactory. It passes a tablet
 * flag read from resources, plus the context and dependencies from the Koin scope.
 */
package app.di

import app.config2.AppConfigProvider
import app.content.mapper2.FormattedCardItemFactory
import app.content.mapper2.ResponsiveUiStateFactory
import app.featureflags.FeatureChecker
import app.navigation.StepDataFactory
import app.permission.PermissionChecker
import com.videotron.clubillico.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * isTablet is read from the isTablet boolean resource, so its value follows the resource
 * qualifiers of the configuration that is current when the definition runs.
 */
val TabletLayoutDefinition = { scope: Scope, _: ParametersHolder ->
    ResponsiveUiStateFactory(
        isTablet = scope.androidContext().resources.getBoolean(R.bool.isTablet),
        context = scope.androidContext(),
        configService = scope.get<AppConfigProvider>(),
        permissionService = scope.get<PermissionChecker>(),
        featureFlagService = scope.get<FeatureChecker>(),
        stepDataFactory = scope.get<StepDataFactory>()
    ) as FormattedCardItemFactory
}
