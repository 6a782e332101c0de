/*
 * Wires a SwitchingPlayer as the MediaPlayer2 for podcasts. It takes the cast service by type, and
 * the player analytics, local audio player and cast player by their named qualifiers.
 */
package app.di

import app.cast2.SwitchingPlayer
import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.TypologyEnum
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import playback2.MediaPlayer2

object RadioPodcastRouterDefinition : (Scope, ParametersHolder) -> MediaPlayer2 {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): MediaPlayer2 {
        // The player-type string, media type and typology are constants here rather than
        // parameters. Every instance from this definition is therefore configured as a PODCAST
        // player with AUDIO typology.
        return SwitchingPlayer(
            castService = scope.get(),
            playerAnalytics = scope.get(named("PLAYER_ANALYTICS")),
            localPlayer = scope.get(named("AUDIO_PLAYER")),
            castPlayer = scope.get(named("RADIO_PODCAST_CAST_PLAYER")),
            playertype = "RadioPodcastPlayerRouter",
            playerMediaType = PlayerMediaType.PODCAST,
            typology = TypologyEnum.AUDIO,
        )
    }
}
