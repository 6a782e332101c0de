/*
 * Provides the story image loader, built from the Android context, the config app name bound under
 * its qualifier, and the style provider.
 */
package app.di

import app.story.StoryImageLoader
import app.story.impl.StoryImageLoaderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * androidContext() requires Koin to have been started with an Android context.
 */
fun AppConfigDefinition(scope: Scope, parametersHolder: ParametersHolder): StoryImageLoader =
    StoryImageLoaderImpl(
        context = scope.androidContext(),
        configAppName = scope.get(named("CLUB_ILLICO_CONFIG_APP_NAME")),
        styleProvider = scope.get(),
    )
