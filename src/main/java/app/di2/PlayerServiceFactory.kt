/*
 * Supplies MediaPlaybackController as a PlaybackQueueController, combining the player under
 * PLAYER_SERVICE and the analytics under PLAYER_ANALYTICS with a state service resolved by type.
 */
package app.di2

import app.playback5.PlaybackQueueController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import playback2.MediaPlaybackController

val PlayerServiceFactory: (Scope, ParametersHolder) -> MediaPlaybackController = { it, _ ->
    PlaybackQueueController(
        player = it.get(named("PLAYER_SERVICE")),
        analytics = it.get(named("PLAYER_ANALYTICS")),
        stateService = it.get()
    )
}
