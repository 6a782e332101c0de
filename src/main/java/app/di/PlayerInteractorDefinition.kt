package app.di

import app.logging.Logger2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback2.MediaPlayer
import radio.player.LiveRadioPlayer
import radio.player.RadioPlayer

/**
 * Wraps the injected RadioPlayer together with a Logger and is exposed only as MediaPlayer.
 */
val PlayerInteractorDefinition = { scope: Scope, _: ParametersHolder ->
    LiveRadioPlayer(
        logger = scope.get<Logger2>(),
        radioPlayer = scope.get<RadioPlayer>()
    ) as MediaPlayer
}
