/*
 * Provides the story item factory as a story card mapper that needs the Android context plus the
 * permission, config, content style, feature flag and step data services.
 */
package app.di

import app.content.mapping.StoryCardMapper
import app.ui.mapper.StoryItemFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Construction throws if any of the five services is unbound.
 */
fun SessionDependentServiceDefinition(scope: Scope, parametersHolder: ParametersHolder): StoryItemFactory {
    return StoryCardMapper(
        context = scope.androidContext(),
        permissionService = scope.get(),
        configService = scope.get(),
        contentStyleService = scope.get(),
        featureFlagService = scope.get(),
        stepDataFactory = scope.get()
    )
}
