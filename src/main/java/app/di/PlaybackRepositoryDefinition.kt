package app.di

import player2.PlayerController
import playback2.MediaPlayer
import app.player.JWPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps the injected PlayerController and is exposed only as MediaPlayer.
 */
val PlaybackRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    JWPlayer(
      playerController = scope.get<PlayerController>()
    ) as MediaPlayer
}
