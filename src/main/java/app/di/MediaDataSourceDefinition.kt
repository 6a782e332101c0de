/*
 * Provides the playback controller as a media player wrapper around the scope's data source
 * factory and player.
 */
package app.di

import app.playback.PlaybackController
import app.playback2.MediaPlayerWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The media source is passed as null at creation.
 */
internal fun MediaDataSourceDefinition(scope: Scope, parametersHolder: ParametersHolder): PlaybackController =
        MediaPlayerWrapper(dataSourceFactory = scope.get(), mediaSource = null, player = scope.get())
