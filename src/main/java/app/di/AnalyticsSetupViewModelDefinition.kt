package app.di

import app.story.StoryWebviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds a StoryWebviewViewModel. The event tracker and auth service must be registered under
 * these named qualifiers, or resolution fails.
 */
internal fun AnalyticsSetupViewModelDefinition(scope: Scope, parametersHolder: ParametersHolder) =
    StoryWebviewViewModel(
        appConfigProvider = scope.get(),
        getEntityDetailsUseCase = scope.get(),
        eventTracker = scope.get(named("ANALYTICS_COMSCORE")),
        storyUrlBuilder = scope.get(),
        preferenceStore = scope.get(),
        exclusiveContentService = scope.get(),
        qubConnectSessionProvider = scope.get(),
        authService = scope.get(named("QUB_CONNECT_AUTH_SERVICE"))
)
