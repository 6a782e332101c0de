package app.di

import player2.PlayerController
import playback2.MediaPlayer2
import player.JWPlayer2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps the injected PlayerController and is exposed only as MediaPlayer2.
 */
val PlaybackRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    JWPlayer2(
      service = scope.get<PlayerController>()
    ) as MediaPlayer2
}
