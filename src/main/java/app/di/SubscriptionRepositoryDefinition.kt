package app.di

import app.player2.PlaybackController
import playback2.MediaPlayer2
import player.BrightcovePlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds MediaPlayer2 to a player wrapping the injected PlaybackController, so callers see only the
 * interface.
 */
val SubscriptionRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    BrightcovePlayer(scope.get<PlaybackController>()) as MediaPlayer2
}
