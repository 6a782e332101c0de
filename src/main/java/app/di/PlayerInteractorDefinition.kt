package app.di

import app.logging.Logger2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback2.MediaPlayer2
import radio.player.LiveRadioPlayer
import radio.player.RadioPlayer

/**
 * Wraps the injected RadioPlayer together with a Logger and is exposed only as MediaPlayer2.
 */
val PlayerInteractorDefinition = { scope: Scope, _: ParametersHolder ->
    LiveRadioPlayer(
        loggerService = scope.get<Logger2>(),
        tritonPlayer = scope.get<RadioPlayer>()
    ) as MediaPlayer2
}
