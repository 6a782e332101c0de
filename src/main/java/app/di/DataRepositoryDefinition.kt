/*
 * Exposes a player notification config, built on the scope's player controller, under the media
 * metadata type.
 */
package app.di

import playback.meta.MediaMetadata2
import playback3.PlayerNotificationConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun DataRepositoryDefinition(scope: Scope, parametersHolder: ParametersHolder): MediaMetadata2 =
    PlayerNotificationConfig(
        playerController = scope.get()
    )
