/*
 * Builds a CarouselStateFactory whose default source image format is fixed to COLOR. It is wired
 * with the Android context and with dependencies resolved from the Koin scope.
 */
package app.di

import app.config2.AppConfigProvider
import app.content.mapper2.CarouselStateFactory
import app.content.mapper2.ContainerItemUiStateFactory
import app.featureflags.FeatureChecker
import app.navigation.StepDataFactory
import auth.AuthService
import com.sydarix.qub.common.media.dto.SourceImageFormat
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Each scope.get throws when no matching definition exists. The AuthService needs its named
 * qualifier, and a ContainerItemUiStateFactory binding must be resolvable, such as the one
 * ConnectAuthManagerDefinition builds.
 */
val ColorSourceImageDefinition = { scope: Scope, _: ParametersHolder ->
    CarouselStateFactory(
        context = scope.androidContext(),
        configService = scope.get<AppConfigProvider>(),
        defaultSourceImageFormat = SourceImageFormat.COLOR,
        cardItemUiStateFactory = scope.get<ContainerItemUiStateFactory>(),
        featureFlagService = scope.get<FeatureChecker>(),
        stepDataFactory = scope.get<StepDataFactory>(),
        authenticationService = scope.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE"))
    )
}
