/*
 * Assembles the MainActivityViewModel from twenty-five constructor arguments. Twenty-two are
 * resolved from the scope by type, two by named qualifier (authentication service and family
 * type), and one, appName, is a fixed string literal.
 */
package app.di

import app.config2.AppConfigProvider
import mainactivity.MainActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Declared internal, so only code in the same module can reference this definition object.
 */
internal object MainViewModelDefinition : (Scope, ParametersHolder) -> MainActivityViewModel {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): MainActivityViewModel {
        // Every scope.get() runs eagerly while the view model is built, so one missing definition
        // among these lookups makes the whole construction throw. configService explicitly names
        // AppConfigProvider, so that binding must exist. appName comes from no definition at all,
        // and changing it means editing the literal here.
        return MainActivityViewModel(
            qubAuthenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
            shouldDisconnectUseCase = scope.get(),
            getVersionStatusUseCase = scope.get(),
            appUpdateSaveUserResponseUseCase = scope.get(),
            disconnectUseCase = scope.get(),
            queuePlayerService = scope.get(),
            configService = scope.get<AppConfigProvider>(),
            connectivityService = scope.get(),
            propertiesService = scope.get(),
            appUtility = scope.get(),
            familyTypeEnum = scope.get(named("CLUB_ILLICO_FAMILY_TYPE_NAME")),
            appName = "2.2.0",
            userUseCase = scope.get(),
            messagingService = scope.get(),
            newsletterRegisterService = scope.get(),
            analyticsInteractorInjector = scope.get(),
            appReviewService = scope.get(),
            qubSocketService = scope.get(),
            foregroundNotifier = scope.get(),
            userPermissionNotifier = scope.get(),
            loadInterstitialAdService = scope.get(),
            socketService = scope.get(),
            downloadRightsManager = scope.get(),
            offlineVideoManager = scope.get(),
            refreshTokenIfNeededUseCase = scope.get()
        )
    }
}
