/*
 * Builds the story webview view model for Koin, resolving each dependency from the scope and
 * choosing the Comscore tracker and the auth service by their named qualifiers.
 */
package app.di

import app.story.StoryWebviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin's scope.get throws at call time if any of these bindings is missing from the scope.
 */
internal fun AnalyticsSetupViewModelDefinition(scope: Scope, parametersHolder: ParametersHolder) =
    StoryWebviewViewModel(
        configService = scope.get(),
        getEntityDetailsUseCase = scope.get(),
        comscoreAnalyticsProvider = scope.get(named("ANALYTICS_COMSCORE")),
        webviewUtils = scope.get(),
        propertiesService = scope.get(),
        exclusiveContentDialogService = scope.get(),
        userAgentBuilder = scope.get(),
        qubAuthenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE"))
)
