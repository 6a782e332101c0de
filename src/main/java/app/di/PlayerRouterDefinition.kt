/*
 * Assembles a PlaybackSession as a PlayerService over four MediaPlayer2 bindings, each selected by
 * qualifier.
 */
package app.di

import playback2.MediaPlayer2
import app.playback5.PlayerService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import playback2.PlaybackSession

class PlayerRouterDefinition : (Scope, ParametersHolder) -> PlaybackSession {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackSession {
        // All four players share the MediaPlayer2 type, so only the qualifiers tell them apart;
        // PlayerService receives the list in this order.
        val playerProviders = listOf(
            scope.get<MediaPlayer2>(named("BRIGHTCOVE_PLAYER")),
            scope.get<MediaPlayer2>(named("JW_PLAYER")),
            scope.get<MediaPlayer2>(named("RADIO_LIVE_PLAYER_ROUTER")),
            scope.get<MediaPlayer2>(named("RADIO_PODCAST_PLAYER_ROUTER")),
        )
        // Besides the player list, one dependency is resolved by type and featureFlagService is
        // passed by name.
        return PlayerService(
            playerProviders,
            scope.get(),
            featureFlagService = scope.get(),
        )

    }
}
