package app.di

import app.playback.PlaybackController
import app.playback2.MediaPlayerWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Built with no download file system. Only the player factory and the delegating player are
 * resolved.
 */
fun MediaDataSourceDefinition(scope: Scope, parametersHolder: ParametersHolder): PlaybackController =
        MediaPlayerWrapper(playerFactory = scope.get(), downloadFileSystem = null, delegatingPlayer = scope.get())
