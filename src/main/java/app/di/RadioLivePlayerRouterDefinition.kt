/*
 * Builds a SwitchingPlayer that holds a local live-radio player and a cast player, both resolved
 * as MediaPlayer2 under distinct qualifiers, along with a cast controller and a named playback
 * tracker. The player is labelled for live radio audio streams and is exposed only as
 * MediaPlayer2.
 */
package app.di

import cast.CastController
import app.tracking.PlaybackTracker
import app.cast2.SwitchingPlayer
import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.TypologyEnum
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import playback2.MediaPlayer2

val RadioLivePlayerRouterDefinition = { scope: Scope, _: ParametersHolder ->
    SwitchingPlayer(
        castService = scope.get<CastController>(),
        playerAnalytics = scope.get<PlaybackTracker>(named("PLAYER_ANALYTICS")),
        localPlayer = scope.get<MediaPlayer2>(named("LIVE_RADIO_PLAYER")),
        castPlayer = scope.get<MediaPlayer2>(named("RADIO_LIVE_CAST_PLAYER")),
        playertype = "RadioLivePlayerRouter",
        playerMediaType = PlayerMediaType.RADIO_LIVE,
        typology = TypologyEnum.AUDIO_STREAM
    ) as MediaPlayer2
}
