package app.di

import app.config2.AppConfigProvider
import mainactivity.MainActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object MainViewModelDefinition : (Scope, ParametersHolder) -> MainActivityViewModel {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): MainActivityViewModel {
        // Each call resolves 24 dependencies in argument order; a missing binding makes Koin throw
        // and no view model is built. The version string is a fixed literal, not taken from the
        // scope, so it must be edited here.
        return MainActivityViewModel(
            authService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
            executableInteractor = scope.get(),
            systemInfoProvider = scope.get(),
            castStatusListener = scope.get(),
            screenDataProvider = scope.get(),
            navigationStateProvider = scope.get(),
            appConfigProvider = scope.get<AppConfigProvider>(),
            networkStatus = scope.get(),
            preferenceStore = scope.get(),
            toolboxPredicate = scope.get(),
            familyTypeEnum = scope.get(named("CLUB_ILLICO_FAMILY_TYPE_NAME")),
            versionNumber = "2.2.0",
            navigationRouter = scope.get(),
            messageBroker = scope.get(),
            newsletterPrompt = scope.get(),
            interactorGroup = scope.get(),
            appReviewController = scope.get(),
            credentialsValidator = scope.get(),
            dataSource = scope.get(),
            authStateSource = scope.get(),
            interstitialAdController = scope.get(),
            socketService = scope.get(),
            sessionListener = scope.get(),
            downloadStore = scope.get(),
            tokenRefresher = scope.get()
        )
    }
}
