/*
 * Builds the local radio audio player from the Android context, logger, local file reader and two
 * qualified bindings: the radio local player service and the player analytics.
 */
package app.di

import app.playback.PlaybackController
import app.playback2.AudioLocalPlayer
import app.tracking.PlaybackTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import playback2.MediaPlayer2

/**
 * The explicit type arguments fix which type each named lookup resolves against.
 */
fun RadioLocalPlayerDefinition(scope: Scope, parametersHolder: ParametersHolder): MediaPlayer2  = AudioLocalPlayer(
    context = scope.androidContext(),
    loggerService = scope.get(),
    audioLocalPlayerService = scope.get<PlaybackController>(named("RADIO_LOCAL_PLAYER_SERVICE")),
    playerAnalytics = scope.get<PlaybackTracker>(named("PLAYER_ANALYTICS")),
    localFileReader = scope.get()
)
