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
 * isTabletUI is read once, when the instance is created, from R.bool.isTablet. It therefore
 * reflects the resource configuration of the context at that moment.
 */
val TabletLayoutDefinition = { scope: Scope, _: ParametersHolder ->
    ResponsiveUiStateFactory(
        isTabletUI = scope.androidContext().resources.getBoolean(R.bool.isTablet),
        context2 = scope.androidContext(),
        appConfigProvider2 = scope.get<AppConfigProvider>(),
        permissionChecker2 = scope.get<PermissionChecker>(),
        featureChecker2 = scope.get<FeatureChecker>(),
        stepDataFactory2 = scope.get<StepDataFactory>()
    ) as FormattedCardItemFactory
}
